/*
 * Holds the app-wide state shared by the lifecycle tracker and the screen receiver: whether the
 * next start is a cold launch, how many activities are started, whether the screen is off, and
 * weak references to open ad activities; initController registers both listeners on the
 * Application.
 */
package com.s.t.ui.controller

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import com.google.android.gms.ads.AdActivity
import java.lang.ref.WeakReference
import java.util.LinkedList

internal object ActivityController {
    var coldLaunch = true
    var startMain = true
    var startedCount = 0
    var screenOff = false
    val adActivities = LinkedList<WeakReference<AdActivity>>()

    fun appInBackground() = startedCount == 0

    fun initController(app: Application) {
        app.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        app.registerReceiver(ScreenStateReceiver(), IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        })
    }
}
