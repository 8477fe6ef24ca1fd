package com.s.t

import android.os.Looper
import java.util.Base64
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper

/**
 * Idles the main looper (task listeners and Dispatchers.Main post there) until [done] holds, its clock going no
 * faster than real time, so the app's timeouts on the main looper can't outrun work on real threads.
 */
fun idleUntil(timeoutMs: Long = 40_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
    }
}

/** Runs [block] off the main thread while the test thread idles the main looper, and returns its result. */
fun <T> runOffMain(timeoutMs: Long = 40_000, block: suspend CoroutineScope.() -> T): T {
    val deferred = CoroutineScope(Dispatchers.IO).async { block() }
    idleUntil(timeoutMs) { deferred.isCompleted }
    return runBlocking { deferred.await() }
}

/** Sets remote config [key] to Base64 of [json] (as Remote decodes it), or clears it. */
fun remote(key: String, json: String?) {
    if (json == null) System.clearProperty("remoteconfig.$key")
    else System.setProperty("remoteconfig.$key", Base64.getEncoder().encodeToString(json.toByteArray()))
}
