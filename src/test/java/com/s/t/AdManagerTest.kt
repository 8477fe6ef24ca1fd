package com.s.t

import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.s.t.ad.AdManager
import com.s.t.ad.constants.Position
import com.s.t.ad.loader.LoaderManager
import com.s.t.ad.model.AdId
import com.s.t.ad.model.AdTag
import com.s.t.data.Remote
import com.s.t.data.Store
import com.s.t.tba.totalAdValue
import com.s.t.ui.page.MainActivity
import com.translate.superfree.world.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val inter = Position.Inter.caches
    private val native = Position.Native.caches

    /** Ad config through remote config: inter ids "" (fails), i2, i3 by sortKey; one native id. */
    private fun config(cacheTime: Int) {
        val id = { id: String, k: Int, t: String, p: String -> """{"adId":"$id","sortKey":$k,"platform":"a","adType":"$t","position":"$p"}""" }
        remote("Key_ad_config", """{"appConfig":{"showLimit":30,"clickLimit":10,"cacheTime":$cacheTime},"auditConfig":{"home":true},
            "appIds":[${id("", 1, "i", "inter")},${id("i3", 3, "i", "inter")},${id("i2", 2, "i", "inter")},${id("n1", 1, "n", "native")}]}""")
        Remote()
        idleUntil { AdManager.adConfig?.getAppConfig()?.cacheTime == cacheTime }
        Position.values().forEach { it.job?.cancel(); it.job = null; it.caches.clear() }
        Store.putInt("key_ad_show_count", 0)
        Store.putInt("key_ad_click_count", 0)
    }

    @Test
    fun waterfallLimitsExpiry() {
        // A failed load is no success (the empty id fails in the stand-in).
        val failed = runOffMain { listOf(LoaderManager.admob.loadInterstitial(AdId()), LoaderManager.admob.loadNative(AdId())) }
        assertEquals(listOf(false, false), failed.map { it.success })
        config(2)
        val job = AdManager.request(Position.Inter)!!
        idleUntil { job.isCompleted }
        assertEquals("i2", inter.single().adId.getAdId())
        assertNull(AdManager.request(Position.Inter))
        Store.putInt("key_ad_show_count", 30)
        assertNull(AdManager.request(Position.Native))
        Store.putInt("key_ad_show_count", 0)
        Store.putInt("key_ad_click_count", 10)
        assertNull(AdManager.request(Position.Native))
        Store.putInt("key_ad_click_count", 0)
        val old = inter.single()
        Thread.sleep(2100)
        val again = AdManager.request(Position.Inter)!!
        assertTrue(inter.isEmpty())
        idleUntil { again.isCompleted }
        assertNotSame(old, inter.single())
    }

    @Test
    fun showInterstitialAndNative() {
        val sent = tbaServer()
        config(3000)
        AdManager.preload()
        idleUntil { inter.size == 1 && native.size == 1 }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val box = main.findViewById<FrameLayout>(R.id.ad_container)
        val view = { box.findViewById<NativeAdView?>(R.id.ad_view) }
        idleUntil { view() != null && native.size == 1 }
        val shown = view()!!
        assertEquals("Ad unit n1", (shown.bodyView as TextView).text)
        assertEquals("Stand-in ad", (shown.headlineView as TextView).text)
        AdManager.show(Position.Native, AdTag.HomeN, main, null, box)
        ShadowLooper.idleMainLooper()
        assertSame(shown, view())
        AdManager::class.java.getDeclaredField("homeNativeAdShowTime").apply { isAccessible = true }
            .setLong(null, System.currentTimeMillis() - 10_000)
        AdManager.show(Position.Native, AdTag.HomeN, main, null, box)
        idleUntil { view().let { it != null && it !== shown } }

        ShadowLooper.idleMainLooper()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        val events = Firebase.analytics.events.apply { clear() }
        totalAdValue = 0f
        val shows = Store.getInt("key_ad_show_count", 0)
        var closed = false
        AdManager.show(Position.Inter, AdTag.BackI, main, { closed = true })
        ShadowLooper.idleMainLooper()
        assertEquals(shows + 1, Store.getInt("key_ad_show_count", 0))
        assertEquals("7", events.single { it.name == "ad_success" }.params.getString("super"))
        assertEquals(0.0025f, totalAdValue, 1e-6f)
        assertTrue(events.none { it.name == "Total_Ads_Revenue_001" })
        val opened = app.nextStartedActivity
        assertEquals(AdActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(AdActivity::class.java, opened).setup().get()
        assertFalse(closed)
        page.finish()
        assertTrue(closed)

        idleUntil { inter.size == 1 }
        totalAdValue = 0.0075f
        AdManager.show(Position.Inter, AdTag.BackI, main)
        ShadowLooper.idleMainLooper()
        assertTrue(events.any { it.name == "Total_Ads_Revenue_001" })
        assertEquals(0f, totalAdValue, 0f)

        // An ad that can't be shown (here: shown once already) still ends the caller's wait.
        idleUntil { inter.size == 1 }
        (inter.single().ad as InterstitialAd).show(main)
        ShadowLooper.idleMainLooper()
        closed = false
        AdManager.show(Position.Inter, AdTag.BackI, main, { closed = true })
        ShadowLooper.idleMainLooper()
        assertTrue(closed)

        Store.putInt("key_ad_show_count", 30)
        closed = false
        AdManager.show(Position.Inter, AdTag.BackI, main, { closed = true })
        assertTrue(closed)

        // One ad_pingBack a shown ad (two native, two interstitial), each with its ad unit id and scene.
        val pings = { sent.filter { it.startsWith("{") }.map { JSONObject(it) }.filter { it.has("longhorn") }
            .map { it.getJSONObject("longhorn").run { getString("decorate") to getString("zenith") } } }
        idleUntil { pings().size == 4 }
        assertEquals(listOf("i2" to "inter", "i2" to "inter", "n1" to "native", "n1" to "native"), pings().sortedBy { it.second })
    }
}
