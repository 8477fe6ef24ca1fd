/*
 * Sends app and ad events to both Firebase Analytics and the TBA uploader. First access runs the
 * init block, which sets the user's country property from storage or the device locale. It logs
 * newuser when no country was stored. Most helpers go through the first logEvent overload, where
 * key and value reach only TBA and the bundle only Firebase; the map overload gives the same
 * params to both.
 */
package com.s.t.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.s.t.data.Store
import com.s.t.tba.TbaHelper
import com.s.t.tba.initCommonJson
import java.util.Locale
import org.json.JSONObject

object Analytics {

    /**
     * Initialized before the init block, so setUserCountry can use it.
     */
    val logger: FirebaseAnalytics = Firebase.analytics

    init {
        logger.setUserCountry()
    }

    private fun FirebaseAnalytics.setUserCountry() {
        var country = Store.getString("store_key_a_country", null)
        // Example: with nothing stored and locale country "DE", "DE" is saved and newuser is
        // logged; later runs find "DE" and skip it. An empty locale country keeps the stored value
        // empty, so that case counts as new again.
        val isNewUser = if (country.isNullOrEmpty()) {
            country = Locale.getDefault().country
            Store.putString("store_key_a_country", country)
            true
        } else {
            false
        }
        this.setUserProperty("coming", country)
        if (isNewUser) {
            this.newUser()
        }
    }

    private fun FirebaseAnalytics.newUser() {
        logEvent("newuser", "super", "") {}
    }

    /**
     * 首页显示
     */
    fun onHomeShow() {
        logEvent("scan_e_1", "super", "") {}
    }

    /**
     * 返回首页
     */
    fun onBackHome() {
        logEvent("scan_pge_2", "super", "") {}
    }

    /**
     * 广告加载
     */
    fun adLoad(adType: String?) {
        // Reports to TBA and Firebase directly, with adType as both the TBA value and the Firebase
        // parameter.
        val bundle = Bundle()
        bundle.putString("super", adType)
        TbaHelper.uploadEvent("ad_enter", "super", adType)
        logger.logEvent("ad_enter", bundle)
    }

    /**
     * 广告缓存
     */
    fun adCache(tag: String) {
        logEvent("ad_crash", "super", tag) {
            putString("super", tag)
        }
    }

    /**
     * 广告显示
     **/
    fun adShow(tag: String) {
        logEvent("ad_start", "super", tag) {
            putString("super", tag)
        }
    }

    /**
     * 广告曝光
     **/
    fun adImpression(tag: String) {
        logEvent("ad_success", "super", tag) {
            putString("super", tag)
        }
    }

    fun onTranslateSuccessSame() {
        logEvent("success_similar", "super", "") {}
    }

    fun useTranslate(type: String?) {
        logEvent("allTran", "super", "") {
            putString("type", type)
        }
    }

    fun onBeginTranslate() {
        logEvent("tran_begin", "super", "") {}
    }

    fun onWebViewTranslateSuccess(timeTakenSeconds: Int) {
        // Seconds are sent as text, e.g. 3 becomes "3", for both TBA and Firebase.
        logEvent("tran_web_ok", "super", timeTakenSeconds.toString()) {
            putString("super", timeTakenSeconds.toString())
        }
    }

    fun onLocalTranslateSuccess(timeTakenSeconds: Int) {
        logEvent("tran_local_ok", "super", timeTakenSeconds.toString()) {
            putString("super", timeTakenSeconds.toString())
        }
    }

    /**
     * The bundleAction fills only the Firebase bundle; key and value go only to TBA, so an empty
     * bundleAction sends no Firebase parameters.
     */
    fun logEvent(event: String, key: String = "", value: String? = "", bundleAction: Bundle.() -> Unit = {}) {
        val bundle = Bundle()
        bundleAction.invoke(bundle)
        TbaHelper.uploadEvent(event, key, value)
        logger.logEvent(event, bundle)
    }

    fun logEvent(event: String, params: Map<String, String>) {
        val bundle = Bundle()
        for ((key, value) in params) {
            bundle.putString(key, value)
        }
        // 事件名与参数一并通过 TBA 上报
        TbaHelper.upload(JSONObject(initCommonJson()).apply {
            put("pradesh", event)
            put("hiroshi", JSONObject().apply {
                for ((key, value) in params) {
                    put(key, value)
                }
            })
        }.toString(), "event", event)
        logger.logEvent(event, bundle)
    }
}
