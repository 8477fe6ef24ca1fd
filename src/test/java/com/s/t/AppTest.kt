/*
 * Tests the app's launch flow under Robolectric. Each test first resets ActivityController's
 * launch state and the recorded analytics events. It then builds LoadingActivity or MainActivity
 * by hand and checks which activity starts next and which events were logged. Splash controllers
 * are collected so they can be torn down after the test, and the main looper is drained wherever
 * the app posts work.
 */
package com.s.t

import android.content.Intent
import android.os.Looper
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.google.android.gms.ads.AdActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.s.t.ui.anim.Anim
import com.s.t.ui.controller.ActivityController
import com.s.t.ui.page.LoadingActivity
import com.s.t.ui.page.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read again on every access, so assertions see events logged after the test started.
     */
    private val names get() = Firebase.analytics.events.map { it.name }
    /**
     * Takes the next recorded startActivity target, or null when nothing new has been started
     * since the last call.
     */
    private fun next() = shadowOf(app).nextStartedActivity?.component?.className
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun broadcast(action: String) { app.sendBroadcast(Intent(action)); idle() }
    /**
     * Every splash built through splash() is kept here so closeSplashes can pause, stop and
     * destroy it.
     */
    private val splashes = mutableListOf<org.robolectric.android.controller.ActivityController<LoadingActivity>>()
    private fun splash() = Robolectric.buildActivity(LoadingActivity::class.java).also { splashes += it }.setup()

    @Before
    fun reset() {
        // These ActivityController fields outlive a single test, so each test resets them to start
        // as a cold launch with no started activities.
        ActivityController.apply { coldLaunch = true; startedCount = 0; screenOff = false; adActivities.clear() }
        Firebase.analytics.events.clear()
        Anim.animRefs.run { for (i in 0 until size()) valueAt(i).pause() } // splashes of earlier tests
    }

    /** A splash left running would close itself (and show an interstitial) during a later test. */
    @After
    fun closeSplashes() = splashes.forEach { it.pause().stop().destroy() }

    @Test
    fun startUp() {
        assertFalse("start_1" in names)
        // start_1 is only logged once queued main-looper work has run.
        idle()
        assertTrue("start_1" in names)
        splash()
        assertEquals(1, ActivityController.startedCount)
        assertFalse(ActivityController.coldLaunch)
        assertTrue(names.containsAll(listOf("lau_cold", "start_3")))
        // app.onCreate is expected to put a leftover Connected state back to Idle.
        Core.state = BaseService.State.Connected
        app.onCreate()
        assertEquals(BaseService.State.Idle, Core.state)
    }

    @Test
    fun splashShowsAdThenMain() {
        val splash = splash().get()
        val seen = mutableListOf<String>()
        // Each pass records the latest started activity. When that is the interstitial, an
        // AdActivity is created and finished so the splash can go on. The wait ends once
        // MainActivity has been started.
        idleUntil {
            next()?.let { seen += it }
            if (seen.lastOrNull() == AdActivity::class.java.name) {
                Robolectric.buildActivity(AdActivity::class.java, Intent(app, AdActivity::class.java)).setup().get().finish()
            }
            seen.lastOrNull() == MainActivity::class.java.name
        }
        assertEquals(listOf(AdActivity::class.java.name, MainActivity::class.java.name), seen)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun newIntentSkipsWait() {
        // A new intent delivered to a running splash starts MainActivity at once, with no ad in
        // between.
        val splash = splash().newIntent(Intent()).get()
        assertEquals(MainActivity::class.java.name, next())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun lifecycle() {
        // On a hot launch MainActivity itself starts the splash.
        ActivityController.coldLaunch = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(LoadingActivity::class.java.name, next())
        assertTrue(names.containsAll(listOf("lau_hot", "start_4")))
        main.pause().stop()
        // After the screen turns off, coming back starts no splash; after the user unlocks, coming
        // back starts one again.
        broadcast(Intent.ACTION_SCREEN_OFF)
        main.restart()
        assertNull(next())
        main.stop()
        broadcast(Intent.ACTION_USER_PRESENT)
        main.restart()
        assertEquals(LoadingActivity::class.java.name, next())
        // An ad that is stopped on its own stays open; stopping MainActivity after that finishes
        // it.
        val ad = Robolectric.buildActivity(AdActivity::class.java).setup()
        ad.pause().stop()
        assertFalse(ad.get().isFinishing)
        main.stop()
        assertTrue(ad.get().isFinishing)
    }
}
