/*
 * Reads the Play install referrer, sorts it into a class by the ad markers it contains, and saves
 * that class under key_refer_model for isRadical. initRefer wraps an InstallReferrerClient in
 * suspendCancellableCoroutine, so the listener resumes the caller with the referrer string or
 * null. A 15 s timeout cancels a stalled try and closes its connection.
 */
package com.s.t.refer

import android.annotation.SuppressLint
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.s.t.App
import com.s.t.analytics.Analytics
import com.s.t.data.Store
import com.s.t.tba.TbaHelper
import kotlin.coroutines.resume
import kotlin.math.ceil
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

@SuppressLint("LogNotTimber")
object ReferHelper {

    var hasShowGuide = false

    private val versionHelper by lazy { VersionHelper() }

    /**
     * True when an earlier initRefer stored class 2 or when VersionHelper.isUpdate returns true;
     * reading it can write store_version, because isUpdate does so on its first call.
     */
    val isRadical get() = Store.getInt("key_refer_model", 0) == 2 || versionHelper.isUpdate()


    /**
     * Makes up to three tries to get the referrer, measuring elapsed time from startTime in epoch
     * milliseconds. If every try gives null, it returns without logging timings or writing
     * key_refer_model.
     */
    suspend fun initRefer(startTime: Long) {

        // 0 = no referrer, 1 = referrer without a known ad marker, 2 = referrer with an ad marker
        var result = 0
        // Raised before each try and checked after the 5 s wait: at 2 and 3 the loop goes on, and
        // at 4 it returns, so there are three tries in all.
        var asyncCount = 1
        while (true) {
            asyncCount++
            withTimeoutOrNull(15 * 1000L) {
                val response = suspendCancellableCoroutine<String?> continuation@{ continuation ->
                    val referrerClient = InstallReferrerClient.newBuilder(App.context).build()
                    // A try that times out ends the connection too.
                    continuation.invokeOnCancellation { referrerClient.endConnection() }
                    // Closes the client before resuming, so every path that hands back a value
                    // also ends the connection.
                    val callBack: (str: String?) -> Unit = {
                        referrerClient.endConnection()
                        continuation.resume(it)
                    }
                    try {

                        val referrerStateListener = object : InstallReferrerStateListener {

                            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                                // Response codes not listed here never call callBack, so that try
                                // waits until the 15 s timeout cancels it.
                                when (responseCode) {
                                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                                        var referrer: String? = null
                                        try {
                                            // If uploadInstall or reading the details throws,
                                            // referrer stays null and the try counts as having no
                                            // referrer.
                                            TbaHelper.uploadInstall(referrerClient.installReferrer)
                                            referrer = referrerClient.installReferrer.installReferrer
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        callBack.invoke(referrer)
                                    }
                                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> callBack.invoke(
                                        null
                                    )
                                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> callBack.invoke(
                                        null
                                    )
                                }
                            }

                            override fun onInstallReferrerServiceDisconnected() {
                                callBack.invoke(null)
                            }
                        }

                        referrerClient.startConnection(referrerStateListener)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A failing startConnection resumes at once with null instead of waiting
                        // out the timeout.
                        callBack.invoke(null)
                    }

                }

                // Checks run in order and the first match wins, so a referrer holding both fb4a
                // and gclid is logged as fb4a. A null response skips every branch and leaves
                // result at 0.
                if (response?.contains("fb4a") == true) {
                    result = 2
                    Analytics.logEvent(
                        "insl_pn2",
                        "photo",
                        "fb4a",
                        bundleAction = { putString("photo", "fb4a") })
                } else if (response?.contains("gclid") == true) {
                    result = 2
                    Analytics.logEvent(
                        "insl_pn2",
                        "photo",
                        "gclid",
                        bundleAction = { putString("photo", "gclid") })
                } else if (response?.contains("not%20set") == true) {
                    result = 2
                    Analytics.logEvent(
                        "insl_pn2",
                        "photo",
                        "not%20set",
                        bundleAction = { putString("photo", "not%20set") })
                } else if (response?.contains("not set") == true) {
                    result = 2
                    Analytics.logEvent(
                        "insl_pn2",
                        "photo",
                        "not set",
                        bundleAction = { putString("photo", "not set") })
                } else if (response?.contains("youtubeads") == true) {
                    result = 2
                    Analytics.logEvent(
                        "insl_pn2",
                        "photo",
                        "youtubeads",
                        bundleAction = { putString("photo", "youtubeads") })
                } else if (response != null) {
                    // Any non-null referrer without a listed marker, an empty one included,
                    // becomes class 1.
                    result = 1
                }
            }
            if (result != 0) {
                break
            }
            // The wait also runs after the third failed try, just before the return.
            delay(5 * 1000L)
            if (asyncCount > 3) {
                return
            }
        }
        // Whole seconds since startTime, rounded up: 3200 ms gives 3.2 and then 4. The count
        // includes earlier timeouts and waits.
        val costTime = ceil((System.currentTimeMillis() - startTime) / 1000.0f).toInt()
        Analytics.logEvent(
            "install_oin_s",
            "photo",
            costTime.toString(),
            bundleAction = { putString("photo", costTime.toString()) })
        Analytics.logEvent(
            "installve_w",
            "photo",
            costTime.toString(),
            bundleAction = { putString("photo", costTime.toString()) })
        Store.putInt("key_refer_model", result)
        if (result == 1) {
            Analytics.logEvent("insl_prn1", bundleAction = { })
        }
    }
}
