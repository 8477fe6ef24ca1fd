/*
 * Tests TBA reporting: an event posted with no server to answer is cached in MyDatabase, then
 * drained once tbaServer has swapped in a client that answers every request. It also checks the
 * JSON that initCommonJson and initEventJson build. openResponses is shared, so a test can wait
 * until the app has closed every response body it received.
 */
package com.s.t

import android.os.Build
import android.telephony.TelephonyManager
import com.s.t.tba.MyDatabase
import com.s.t.tba.TbaHelper
import com.s.t.tba.initCommonJson
import com.s.t.tba.initEventJson
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import okio.ForwardingSource
import okio.buffer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Responses of [tbaServer] that the app has not closed. */
val openResponses = AtomicInteger()

/** The test as TBA server: TbaHelper's client answers every post with 200; the bodies are kept. */
fun tbaServer(): MutableList<String> {
    // The interceptor runs on OkHttp's threads while the test reads the list, so a copy-on-write
    // list keeps those reads consistent.
    val bodies = CopyOnWriteArrayList<String>()
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        bodies.add(Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8())
        openResponses.incrementAndGet()
        // The response body is an empty buffer whose close() decrements the counter, so each
        // response stays counted until the app closes it.
        val body = object : ForwardingSource(Buffer()) { override fun close() { openResponses.decrementAndGet() } }
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(body.buffer().asResponseBody()).build()
    }.build()
    // This reads the static delegate behind TbaHelper's lazy okHttpClient. getDeclaredField throws
    // if that field or _value is missing.
    val lazy = TbaHelper::class.java.getDeclaredField("okHttpClient\$delegate").apply { isAccessible = true }.get(null)
    // Overwriting the delegate's _value makes the lazy return this client, even if it had already
    // built one.
    lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, client)
    return bodies
}

@RunWith(RobolectricTestRunner::class)
class TbaTest {
    /**
     * True if any cached row's JSON has this event name under "pradesh".
     */
    private fun cached(event: String) =
        runBlocking { MyDatabase.getDatabase().dao().get() }.any { JSONObject(it.json!!).optString("pradesh") == event }

    @Test
    fun failedPostIsCachedAndDrained() {
        // Sent before tbaServer is installed; the test needs this post to fail so that the event
        // ends up in the cache.
        TbaHelper.uploadEvent("tba_t", "k", "v")
        idleUntil { cached("tba_t") }
        val sent = tbaServer()
        TbaHelper.uploadFailedTba()
        idleUntil { !cached("tba_t") }
        // Bodies that start with "[" are batched arrays. They are flattened into objects, and
        // exactly one of them must be the tba_t event.
        val row = sent.filter { it.startsWith("[") }.flatMap { b -> JSONArray(b).let { a -> List(a.length()) { a.getJSONObject(it) } } }
            .single { it.getString("pradesh") == "tba_t" }
        assertEquals("v", row.getJSONObject("hiroshi").getString("k"))
        // Waits until every response body handed to the app has been closed.
        idleUntil(5_000) { openResponses.get() == 0 }
        // More calls and five-minute passes leave one drain loop (beside first_open's) once the posts in flight end.
        val scope = TbaHelper::class.java.getDeclaredField("tbaScope").apply { isAccessible = true }.get(null) as CoroutineScope
        repeat(3) { TbaHelper.uploadFailedTba(); ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES) }
        // The count of active child jobs in tbaScope must drop to at most two.
        idleUntil(10_000) { scope.coroutineContext[Job]!!.children.count { it.isActive } <= 2 }
    }

    @Test
    fun eventAndCommonJson() {
        val zone = TimeZone.getDefault()
        // The default zone is set to GMT+8 before the JSON is built, so "enter" should read 8. It
        // is restored right after the build, so the rest of the test runs in the usual zone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"))
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setNetworkOperator("26201")
        val local = JSONObject(initCommonJson()).also { TimeZone.setDefault(zone) }
        assertEquals(8, local.getJSONObject("abdicate").getInt("enter"))
        assertEquals("26201", local.getJSONObject("sake").getString("handmade"))
        assertEquals("v", JSONObject(initEventJson("e", "k", "v")).getJSONObject("hiroshi").getString("k"))
        // If either the key or the value is empty, "hiroshi" is left out.
        assertFalse(JSONObject(initEventJson("e", "", "v")).has("hiroshi"))
        assertFalse(JSONObject(initEventJson("e", "k", "")).has("hiroshi"))
        val c = JSONObject(initCommonJson())
        val a = c.getJSONObject("abdicate")
        assertEquals(Build.BRAND, a.getString("recline"))
        assertEquals("5f3a9c1e7b2d4086", a.getString("winy"))
        assertEquals("5f3a9c1e7b2d4086", c.getJSONObject("sake").getString("beautify"))
        assertFalse(a.has("lulu"))
        val r = c.getJSONObject("sturgeon")
        assertEquals("com.translate.superfree.world" to "3.2.3", r.getString("placenta") to r.getString("thursday"))
        // "password" differs between two builds made one after the other.
        assertNotEquals(r.getString("password"), JSONObject(initCommonJson()).getJSONObject("sturgeon").getString("password"))
        // Both objects must carry the same value.
        assertEquals(c.getJSONObject("peasant").getString("alga"), c.getJSONObject("mollie").getString("coming"))
    }
}
