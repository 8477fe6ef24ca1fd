/*
 * Sends tracking JSON to a fixed HTTPS endpoint and keeps failed payloads in a local database for
 * a later batch upload. The public upload methods build a payload, mostly from initCommonJson or
 * initEventJson, and pass it to upload(). upload() posts it on an IO scope through postTbaJson. A
 * 200 response calls uploadFailedTba(), and any other result stores the string as TbaData.
 * uploadFailedTba() keeps one main-thread timer that, every five minutes, makes sure a drain
 * coroutine is running; the drain posts all cached rows as one JSON array and deletes them only
 * after a 200, with the mutex letting one drain at a time work on the cache.
 */
package com.s.t.tba

import android.os.Build
import android.webkit.WebSettings
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.s.t.App
import com.s.t.ad.ad.AdData
import com.s.t.ad.model.AdTag
import com.s.t.data.Store
import com.s.t.tba.bean.TbaData
import com.s.t.vpn.VpnManager
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object TbaHelper {

    /**
     * IO scope for every post and drain loop; nothing here cancels the scope itself, so the work
     * outlives any screen.
     */
    private val tbaScope = CoroutineScope(Dispatchers.IO)

    /**
     * Built on first use with default settings, and shared so its connection pool serves every
     * post.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .build()
    }
    /**
     * Returns false for any Throwable, including one thrown while building the request, so callers
     * can always fall back to the cache.
     */
    private suspend fun postTbaJson(json: String): Boolean {
        try {

            // The constant carries a charset, so parsing yields UTF-8 and the fallback only
            // re-adds the charset if the parsed type lacks one.
            var mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            var charset: Charset = Charsets.UTF_8
            if (mediaType != null) {
                charset=mediaType.charset() ?: run {
                    mediaType = "$mediaType; charset=utf-8".toMediaTypeOrNull()
                    Charsets.UTF_8
                }
            }
            val requestBody = json.toByteArray(charset).toRequestBody(mediaType)
            // The brand and the current millisecond time go in the query, so each request URL
            // differs.
            val request =
                Request.Builder()
                    .url("https://api.tracking.example/lebanese/yelp/thymine?recline=${Build.BRAND}&aeneas=${
                        System.currentTimeMillis()
                    }&freddie=null&tulsa=plan")
                    .addHeader("cairo", "wifi")
                    .method("POST", requestBody)
                    .build()
            var result: Response? = null
            try {
                // Runs the call synchronously while Firebase Performance records it; a network
                // error leaves result null, which counts as failure.
                result = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Only HTTP 200 counts as success; any other code or a thrown call makes the caller
            // cache the payload. The response is closed, so its connection goes back to the pool.
            return result?.use { it.code == 200 } == true
        } catch (e: Throwable) {
            return false
        }

    }

    /**
     * A drain pass holds this while it reads, posts and deletes cached rows; uploadFailedTba()
     * checks isLocked so it does not cancel a drain in progress.
     */
    private val mutex = Mutex()

    /**
     * Returns at once; the outcome shows only as a cache drain or a new cached row.
     */
    fun upload(json: String, tbaType: String, event: String) {
        var times = 1
        var success = false
        var message = "开始上传  $tbaType $event"

        json.apply {
            message += LINE_SEPARATOR
            // Pretty-printing only feeds the log message; the posted and cached payload is the
            // outer json parameter, unchanged.
            val json = try {
                if (json.startsWith("{")) {
                    JSONObject(json).toString(4)
                } else if (json.startsWith("[")) {
                    JSONArray(json).toString(4)
                } else {
                    this
                }
            } catch (e: JSONException) {
                this
            }
            json.split(*arrayOf(LINE_SEPARATOR ?: "\n"))
                .forEach { line ->
                    message += "║ $line"
                }

        }

            message += LINE_SEPARATOR

            tbaScope.launch {
                // The 5000 ms limit is shorter than the 10000 ms pause, so a failed first post
                // times out during the pause and no second post is made; success stays false.
                withTimeoutOrNull(5000) {
                    while (times >= 0 && !success) {
                        success= postTbaJson(json)
                        if (success) break
                        times--
                        delay(10000)
                    }
                }
                // A success shows the endpoint is reachable, so the timer is restarted and the
                // cached rows are drained at once.
                if (success) {
                    // 上传成功 就调用 上传缓存的tba
                    uploadFailedTba()
                    message = "yes 上传TBA成功  $tbaType $event"
                    message += LINE_SEPARATOR
                } else {
                    // The row holds the payload exactly as given, and the drain later parses each
                    // row with JSONObject.
                    message = "oh no 上传TBA失败  存入本地$tbaType $event"
                    message += LINE_SEPARATOR
                    //存入本地数据库
                    MyDatabase.getDatabase().dao().add(TbaData(json = json))
                }
            }
    }

    /**
     * Reports the revenue of one paid ad event under longhorn, next to the common fields;
     * valueMicros is in millionths of USD, so 1500 means 0.0015 USD.
     */
    fun uploadAd(
        value: AdValue,
        adData: AdData<*>,
        tbaAdType: String,
        type: AdTag,
        scene: String
    ) {
        val json = JSONObject(initCommonJson())
        val data = JSONObject()
        data.put("suspect", value.valueMicros)
        data.put("gossip", "USD")
        data.put("aversion", tbaAdType)
        data.put("lobular", "admob")
        data.put("decorate", adData.adId.getAdId())
        data.put("kin", type.name)
        data.put("kin", "")
        data.put("twitchy", "")
        data.put("zenith", scene)
        // Maps AdValue's precision constants 0 to 3 to their names; any other value is reported as
        // UNKNOWN.
        data.put("furnace", when(value.precisionType){

                0->"UNKNOWN"
                1->"ESTIMATED"
                2->"PUBLISHER_PROVIDED"
                3->"PRECISE"

            else ->"UNKNOWN"

        })
        data.put("coypu", adData.ip)
        // While the VPN is connected, the server's address is sent instead of the local one; if
        // that ip is null, JSONObject.put removes the key.
        data.put("numbly", if (VpnManager.isConnected) VpnManager.conServer?.ip else getIpAddress())

        json.put("longhorn", data)

        upload(json.toString(), "ad_pingBack", "")
    }

    /**
     * A null value is sent as an empty string.
     */
    fun uploadEvent(event: String, key: String, value: String?) {
        val json = initEventJson(event, key, value.orEmpty())
        upload(json, "event", event)
    }

    /**
     * The five-minute timer that starts drain passes; each uploadFailedTba() call replaces it.
     */
    private var failedTbaJob: Job? = null

    /**
     * The current drain coroutine on tbaScope, kept so the timer can tell whether one is still
     * active.
     */
    private var drainJob: Job? = null

    // 每 5 分钟尝试上传本地缓存的 TBA
    @Synchronized
    fun uploadFailedTba() {

        // Each call replaces the outer loop, so one runs. Each outer pass replaces an inner loop
        // that is waiting, so the cache is drained at once; one that is draining (it holds the
        // mutex) goes on, as it reads the cache until it is empty.
        failedTbaJob?.cancel()
        // The timer only waits and launches; the database and network work runs on tbaScope.
        failedTbaJob = CoroutineScope(Dispatchers.Main).launch {

            while (true) {
                if (!mutex.isLocked) drainJob?.cancel()
                if (drainJob?.isActive != true) drainJob = tbaScope.launch {
                    while (true) {
                        //取出本地全部缓存，上传
                        mutex.withLock {
                            try {
                                // Reads all cached rows at once; they are posted as one array and
                                // deleted together, so one failed post keeps the whole batch.
                                var cached = MyDatabase.getDatabase().dao().get()
                                while (cached.isNotEmpty()) {
                                    val jsonArray = JSONArray()
                                    cached.forEach {
                                        // A row that is not a JSON object makes this throw into
                                        // the catch below, which ends the pass with nothing
                                        // deleted.
                                        jsonArray.put(JSONObject(it.json))
                                    }
                                    var times = 1
                                    var success = false
                                    // times starts at 1 and the loop needs times > 0, so each
                                    // batch gets one post; running past 65000 ms throws, and the
                                    // catch swallows it.
                                    withTimeout(65000) {
                                        while (times >0 && !success) {
                                            success= postTbaJson(jsonArray.toString())
                                            if (success) break
                                            times--
                                            delay(10000)
                                        }
                                    }
                                    if (success) {
                                        //成功上传，就将该cache从数据库中清理
                                        MyDatabase.getDatabase().dao().delete(cached)
                                    }
                                    // A failed batch is read back unchanged, so the loop retries
                                    // it about every 20 seconds, holding the mutex, until a post
                                    // succeeds or something throws.
                                    cached = MyDatabase.getDatabase().dao().get()
                                    delay(10000)
                                }
                            } catch (t: Throwable) {

                            }
                        }
                        // Once the cache is empty or a pass has thrown, the drain waits 65 seconds
                        // and reads the cache again.
                        delay(65000)
                    }
                }
                // 1000 * 60 * 5 = 300000 ms, five minutes between passes.
                delay(1000 * 60 * 5)
            }
        }
    }

    /**
     * The Store flag makes this send the install referrer payload only once; later calls do
     * nothing.
     */
    fun uploadInstall(details: ReferrerDetails) {
        //如果 install 上传了则不再上传
        val uploaded = Store.getString("uploaded_install", "") ?: ""
        if (uploaded.isEmpty()) {
            val json = JSONObject(initCommonJson())
            json.put("pradesh", "grizzly")
            json.put("berea", "build/${Build.ID}")
            json.put("injun", details.installReferrer)
            json.put("chancel", details.installVersion)
            json.put("excess", WebSettings.getDefaultUserAgent(App.context))
            val limitAdTrackingEnabled: String = try {
                // This lookup blocks and throws if called on the main thread; any exception gives
                // the same value as not limited.
                val isLimited = AdvertisingIdClient.getAdvertisingIdInfo(App.context).isLimitAdTrackingEnabled
                if (isLimited) "aptitude" else "lie"
            } catch (e: Exception) {
                e.printStackTrace()
                "lie"
            }
            json.put("venom", limitAdTrackingEnabled)
            json.put("waxwing", details.referrerClickTimestampSeconds)
            json.put("bristly", details.installBeginTimestampSeconds)
            json.put("pilfer", details.referrerClickTimestampServerSeconds)
            json.put("gloat", details.installBeginTimestampServerSeconds)
            json.put("proust", App.context.packageManager.getPackageInfo(App.context.packageName, 0).firstInstallTime)
            json.put("decision", App.context.packageManager.getPackageInfo(App.context.packageName, 0).lastUpdateTime)
            upload(json.toString(), "install", "")
            // The flag is set once the upload is launched, not once it succeeds; a failed post
            // still leaves the payload in the cache for the drain.
            Store.putString("uploaded_install", "true")
        }

    }

     fun uploadSession() {
        upload(initEventJson("session_start", "", ""), "session_start", "")
    }

    /**
     * times runs from 1 to 5 before the check fails, so first_open is uploaded five times, 10
     * seconds apart, each with its own cache fallback.
     */
    fun uploadFirstOpen() {
        tbaScope.launch {
        var times = 0
            do {
                times++
                upload(initEventJson("first_open", "", ""), "first_open", "")
                delay(10000)
            }while (times<=4)
        }

    }


}
