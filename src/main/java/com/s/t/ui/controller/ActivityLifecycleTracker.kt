/*
 * Tracks started activities through the shared counter in ActivityController to detect when the
 * app enters the foreground or the background. On the first start it preloads ads and logs a cold
 * or hot launch. Unless the screen is off or the starting activity is LoadingActivity, it then
 * opens LoadingActivity on top. When the last activity stops, it finishes every tracked ad
 * activity and flags MainActivity to skip its home event.
 */
package com.s.t.ui.controller

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.ads.AdActivity
import com.s.t.ad.AdManager
import com.s.t.analytics.Analytics
import com.s.t.tba.TbaHelper
import com.s.t.ui.page.LoadingActivity
import com.s.t.ui.page.MainActivity
import java.lang.ref.WeakReference

internal class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is AdActivity) {
            // Weak references let ad activities be collected if they are destroyed before the app
            // goes to the background.
            ActivityController.adActivities.add(WeakReference(activity))
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Only the 0-to-1 transition counts as entering the foreground; starting a second activity
        // while one is visible, e.g. count 1 to 2, does nothing here.
        if (++ActivityController.startedCount == 1) {
            AdManager.preload()
            ActivityController.startMain = activity is LoadingActivity
            val startMain = ActivityController.startMain
            if (ActivityController.coldLaunch) {
                ActivityController.coldLaunch = false
                val bundle = Bundle()
                TbaHelper.uploadEvent("lau_cold", "super", "")
                Analytics.logger.logEvent("lau_cold", bundle)
                Analytics.logEvent("start_3") {}
            } else {
                val bundle = Bundle()
                TbaHelper.uploadEvent("lau_hot", "super", "")
                Analytics.logger.logEvent("lau_hot", bundle)
                Analytics.logEvent("start_4") {}
            }
            if (!startMain && !ActivityController.screenOff) {
                activity.startActivity(Intent(activity, LoadingActivity::class.java))
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (--ActivityController.startedCount == 0) {
            ActivityController.adActivities.forEach { it.get()?.finish() }
            ActivityController.adActivities.clear()
            if (activity is MainActivity) MainActivity.skipHomeEvent = true
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
