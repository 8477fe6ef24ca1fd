/*
 * Sets up the app at launch: it stores the application context in a static field, then decides
 * from the current process name whether this is the main process. Only the main process runs the
 * setup block (Firebase, ads, activity controller, translation model download, referrer, IP and ad
 * id fetches, TBA uploads, hourly start event). Shadowsocks Core is initialised in every process.
 */
package com.s.t

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import com.github.shadowsocks.Core
import com.google.android.gms.ads.MobileAds
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import com.s.t.analytics.Analytics
import com.s.t.refer.ReferHelper
import com.s.t.tba.TbaHelper
import com.s.t.tba.fetchGoogleAdId
import com.s.t.tba.fetchIpAddress
import com.s.t.tba.getGoogleAdId
import com.s.t.translator.language.LanguageManager
import com.s.t.ui.controller.ActivityController
import com.s.t.ui.page.VpnActivity
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class App : android.app.Application() {
    override fun onCreate() {
        super.onCreate()
        // Set first so later code that reads App.context finds it assigned, since reading a
        // lateinit property before assignment throws.
        context = applicationContext

        // Below API 28 (P) the name is found by matching this process's pid in the running process
        // list. If nothing matches, the name stays empty and the main-process block is skipped.
        val name =
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
                val pid = android.os.Process.myPid()
                var processName = ""
                val manager = getSystemService(ActivityManager::class.java)
                for (processInfo in manager.runningAppProcesses) {
                    if (processInfo.pid == pid) {
                        processName = processInfo.processName
                    }
                }
                processName
            } else {
                getProcessName()
            }
        // Any other process of the app skips this block and only reaches Core.init.
        if (name == packageName) {
            //google
            Firebase.initialize(this) // 初始化 firebase
            MobileAds.initialize(this)
            ActivityController.initController(this)

            // Translates from the device locale's language to LanguageManager.chooseTo. The
            // download outcome is ignored because both listeners are empty.
            val options = TranslatorOptions.Builder()
                .setSourceLanguage(LanguageManager.getLanguageFromLocale(Locale.getDefault()).mlCode)
                .setTargetLanguage(LanguageManager.chooseTo.mlCode)
                .build()
            val translator = Translation.getClient(options)
            translator.downloadModelIfNeeded()
                .addOnSuccessListener {
                }
                .addOnFailureListener {
                }

            // 初始化 refer
            CoroutineScope(Dispatchers.IO).launch { ReferHelper.initRefer(System.currentTimeMillis()) }

            // IP: network errors end up in the handler; fetchIpAddress cancels the scope once stored
            val ipScope = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() })
            ipScope.launch { fetchIpAddress(ipScope) }

            // Google Ad Id
            if (getGoogleAdId().isEmpty()) {
                CoroutineScope(Dispatchers.IO).launch { fetchGoogleAdId() }
            }

            // TBA
            TbaHelper.uploadFirstOpen()
            TbaHelper.uploadFailedTba()

            // Core.app 启动的时候发送打点
            logStartEvent()
        }

        // shadowsocks
        Core.init(this, VpnActivity::class)
    }

    // Logs the start event now and then once every hour
    private fun logStartEvent() {
        // The loop has no exit, so it runs for the life of the process. delay suspends rather than
        // blocking the main thread, and 3600000 ms is 60 minutes.
        CoroutineScope(Dispatchers.Main).launch {
            while (true) {
                Analytics.logEvent("start_1") {
                }
                delay(3600000)
            }
        }
    }

    companion object {
        /**
         * The suppression fits because the field holds the application context, not an activity.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
    }
}
