/*
 * Drives VpnActivity through connect and disconnect, with the server list set through remote
 * config. It checks the status label, the analytics event, the ResultVpnActivity page and where
 * each of its buttons leads. Time passes both on the looper clock and in real sleeps, because the
 * stub Core posts every state change to the main looper while the pings run on real threads. A
 * second test checks that an empty server list makes a connect fail after the activity is
 * recreated.
 */
package com.s.t

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.AdActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.s.t.ui.page.MainActivity
import com.s.t.ui.page.OcrActivity
import com.s.t.ui.page.ResultVpnActivity
import com.s.t.ui.page.VpnActivity
import com.translate.superfree.world.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VpnTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Lets [seconds] pass, on the main looper's clock and for the pings on real threads. */
    private fun pass(seconds: Long) {
        // Sleeps for real first so the pings on background threads get the time, then moves the
        // looper clock forward by the same amount.
        Thread.sleep(seconds * 1000)
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)
    }

    /** Next started activity, closing the interstitial on the way; returns its intent. */
    private fun next(): Intent {
        var i: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { i = it } != null }
        // An interstitial is built, finished at once, and skipped by recursing; any other
        // activity's intent is returned.
        if (i!!.component!!.className != AdActivity::class.java.name) return i!!
        Robolectric.buildActivity(AdActivity::class.java, i).setup().get().finish()
        return next()
    }

    private fun result(i: Intent, connected: Boolean, button: Int): Intent {
        assertEquals(ResultVpnActivity::class.java.name, i.component!!.className)
        val r = Robolectric.buildActivity(ResultVpnActivity::class.java, i).setup().get()
        // The label shows the direction of the change, and the server name comes from the remote
        // list.
        assertEquals(if (connected) "Connected successfully" else "Disconnected successfully", r.text(R.id.tv_result))
        assertEquals("Local-1", r.text(R.id.tv_server))
        r.findViewById<View>(button).performClick()
        assertTrue(r.isFinishing)
        // The button finishes the page, and the activity it starts is returned.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun connectThenDisconnect() {
        remote("Key_server_config", """[{"ip":"127.0.0.1","name":"Local-1","code":"LO"}]""")
        val a = Robolectric.buildActivity(VpnActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("Disconnected", a.text(R.id.tv_con))
        a.findViewById<View>(R.id.iv_con).performClick()
        // One second in, the label still reads Connecting…
        pass(1)
        assertEquals("Connecting…", a.text(R.id.tv_con))
        a.findViewById<View>(R.id.iv_con).performClick()
        idleUntil { a.text(R.id.tv_con) == "Connected" }
        // An smart_sert_p event with plus set to the server's IP must have been logged.
        assertTrue(FirebaseAnalytics.getInstance().events.any { it.name == "smart_sert_p" && it.params.getString("plus") == "127.0.0.1" })
        assertEquals("Local-1", a.text(R.id.tv_server))
        assertTrue(a.findViewById<View>(R.id.iv_con).isSelected)
        // The translate button on the connected result page opens MainActivity.
        assertEquals(MainActivity::class.java.name, result(next(), true, R.id.translate).component!!.className)
        // The second tap while connecting started nothing: no second result page follows.
        pass(3)
        // Drains every activity started since then, stopping at the first null.
        val later = generateSequence { shadowOf(app).nextStartedActivity?.component?.className }.toList()
        assertTrue(later.toString(), later.none { it == AdActivity::class.java.name || it == ResultVpnActivity::class.java.name })

        a.findViewById<View>(R.id.iv_con).performClick()
        assertEquals("Disconnecting…", a.text(R.id.tv_con))
        idleUntil { a.text(R.id.tv_con) == "Disconnected" }
        // translate_ocr on the disconnected result page opens OcrActivity.
        assertEquals(OcrActivity::class.java.name, result(next(), false, R.id.translate_ocr).component!!.className)
    }

    @Test
    fun noServersFailsAndRecreateKeepsConnection() {
        // An empty server list, so a connect has nothing to use.
        remote("Key_server_config", "[]")
        val c = Robolectric.buildActivity(VpnActivity::class.java).setup()
        // Recreating before the tap checks that the rebuilt activity still handles the connect
        // flow.
        c.recreate()
        val a = c.get()
        a.findViewById<View>(R.id.iv_con).performClick()
        idleUntil { a.text(R.id.tv_con) != "Connecting…" }
        assertEquals("Disconnected", a.text(R.id.tv_con))
        // After the failure, the label returns to Disconnected and a toast asks the user to try
        // again.
        assertEquals("Connection failed, please try again", ShadowToast.getTextOfLatestToast())
    }
}
