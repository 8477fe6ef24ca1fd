/*
 * Runs small app helpers under Robolectric and checks what they visibly do: a progress animation
 * started over a running one, the keyboard listener's reports, the dp, corner, toast and network
 * helpers, the project's Channel factory with set hash sums, and Store with Local. Each test sets
 * up its own views or shadows and drives the main looper by hand. Store is the only state that
 * lives outside a single test.
 */
package com.s.t

import android.graphics.Outline
import android.graphics.Rect
import android.net.ConnectivityManager
import android.view.View
import android.widget.ProgressBar
import com.s.t.data.Local
import com.s.t.data.Store
import com.s.t.tba.Channel
import com.s.t.tba.sumHashCodes
import com.s.t.ui.anim.Anim
import com.s.t.ui.controller.KeyboardLayoutListener
import com.s.t.ui.corner
import com.s.t.ui.dp
import com.s.t.ui.networkIsNormal
import com.s.t.ui.showToast
import com.translate.superfree.world.R
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.BufferOverflow.DROP_LATEST
import kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SmallPartsTest {
    /**
     * Read on each use, so every test gets the application Robolectric set up for that test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun progressAnimReplacesEarlier() {
        val bar = ProgressBar(app, null, android.R.attr.progressBarStyleHorizontal)
        val ends = IntArray(2)
        // With the choreographer paused, animation frames run only as the main looper's clock is
        // idled forward, so the amount of idling decides how far the animation gets.
        ShadowChoreographer.setPaused(true)
        Anim.doProgressAnim(bar, 100, 1000) { ends[0]++ }
        // Ten steps of 50 ms make 500 ms, half of the 1000 ms duration, so the first animation
        // should stand strictly between 0 and 100.
        repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        val mid = bar.progress
        assertTrue(mid in 1..99)
        // Started while the first animation is still running; the final check expects ends to be
        // [0, 1], so the earlier end callback never fires and only the new one does.
        Anim.doProgressAnim(bar, 20, 1000) { ends[1]++ }
        idleUntil { ends[1] > 0 }
        // Another 1500 ms after the second end shows that nothing left over moves the bar away
        // from 20 or fires the first callback.
        repeat(30) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        assertEquals(20, bar.progress)
        assertEquals(listOf(0, 1), ends.toList())
    }

    @Test
    fun keyboardListener() {
        // Captured by the overridden getWindowVisibleDisplayFrame, so each new value is what the
        // listener measures on its next onGlobalLayout.
        var frame = Rect(0, 0, 100, 1900)
        val root = object : View(app) {
            override fun getWindowVisibleDisplayFrame(r: Rect) = r.set(frame)
        }
        val seen = mutableListOf<Pair<Boolean, Int>>()
        val l = KeyboardLayoutListener(root, Ref.IntRef().apply { element = -1 }) { o, d -> seen += o to d }
        l.onGlobalLayout()
        frame = Rect(0, 100, 100, 1900)
        l.onGlobalLayout()
        frame = Rect(0, 100, 100, 1200)
        l.onGlobalLayout()
        // The first layout reports (false, 0) and moving the top edge to 100 adds nothing. Raising
        // the bottom edge from 1900 to 1200 reports (true, 700), the 700 pixels lost at the
        // bottom.
        assertEquals(listOf(false to 0, true to 700), seen)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun uiUtils() {
        // xhdpi has density 2, so dp(8) is 16 pixels.
        assertEquals(16f, dp(8), 0f)
        val v = View(app)
        corner(v, 8f)
        // Laying the view out gives it bounds, which the outline provider needs to fill the
        // outline.
        v.layout(0, 0, 100, 50)
        val o = Outline()
        v.outlineProvider.getOutline(v, o)
        val r = Rect()
        o.getRect(r)
        assertTrue(v.clipToOutline)
        assertEquals(8f, o.radius, 0f)
        // The outline covers the full 100x50 bounds, and its radius stays at the 8 that was passed
        // in, with no dp conversion.
        assertEquals(Rect(0, 0, 100, 50), r)

        showToast(app, R.string.toast_vpn_failed)
        assertEquals(app.getString(R.string.toast_vpn_failed), ShadowToast.getTextOfLatestToast())

        assertTrue(networkIsNormal())
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        assertEquals(false, networkIsNormal())
    }

    @Test
    fun channelFactoryAndHashSum() {
        // The runtime class name shows which implementation the factory chose for each capacity
        // and overflow pair.
        fun name(c: Any) = c.javaClass.simpleName
        assertEquals("RendezvousChannel", name(Channel<Int>()))
        assertEquals("ArrayChannel", name(Channel<Int>(0, DROP_OLDEST)))
        assertEquals("ConflatedChannel", name(Channel<Int>(CONFLATED)))
        // Capacity 1 with DROP_OLDEST is expected to give the same conflated channel as CONFLATED,
        // while capacity 0 with DROP_OLDEST gives an array channel.
        assertEquals("ConflatedChannel", name(Channel<Int>(1, DROP_OLDEST)))
        assertEquals("LinkedListChannel", name(Channel<Int>(UNLIMITED)))
        // With no receiver, a BUFFERED channel accepts 64 of the 100 sends before trySend starts
        // failing.
        assertEquals(64, Channel<Int>(BUFFERED).let { c -> (0..99).count { c.trySend(it).isSuccess } })
        assertEquals(1, Channel<Int>(BUFFERED, DROP_LATEST).let { c -> (0..9).forEach { c.trySend(it) }; (0..9).count { c.tryReceive().isSuccess } })
        val e = assertThrows(IllegalArgumentException::class.java) { Channel<Int>(CONFLATED, DROP_LATEST) }
        assertEquals("CONFLATED capacity cannot be used with non-default onBufferOverflow", e.message)

        assertEquals("a".hashCode() + "b".hashCode(), setOf("a", "b").sumHashCodes())
        // An Int's hash is the value itself, so Int.MAX_VALUE + 1 wraps around to Int.MIN_VALUE.
        assertEquals(Int.MIN_VALUE, setOf(Int.MAX_VALUE, 1).sumHashCodes())
    }

    @Test
    fun storeAndLocal() {
        Store.putInt("i", 3)
        assertEquals(3, Store.getInt("i", 0))
        // A key that was never stored returns the default that was passed in.
        assertEquals("d", Store.getString("none", "d"))
        assertEquals("hi", Local().getData("aGk="))
        // A one-character input is rejected with IllegalArgumentException instead of being
        // returned as text.
        assertThrows(IllegalArgumentException::class.java) { Local().getData("a") }
    }
}
