package com.s.t

import android.os.Looper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper

/** Idles the main looper (task listeners and Dispatchers.Main post there) in steps until [done] holds. */
fun idleUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(5)
    }
}

/** Runs [block] off the main thread while the test thread idles the main looper, and returns its result. */
fun <T> runOffMain(timeoutMs: Long = 30_000, block: suspend CoroutineScope.() -> T): T {
    val deferred = CoroutineScope(Dispatchers.IO).async { block() }
    idleUntil(timeoutMs) { deferred.isCompleted }
    return runBlocking { deferred.await() }
}
