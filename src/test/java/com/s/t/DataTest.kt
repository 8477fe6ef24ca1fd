/*
 * Checks DataManager, AdManager, VersionHelper and Analytics against remote config values, ints
 * kept in Store and a local TBA server. Tests that change a remote value set it back to null
 * before returning, so later tests see the default config.
 */
package com.s.t

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.s.t.ad.AdManager
import com.s.t.ad.constants.Position
import com.s.t.analytics.Analytics
import com.s.t.data.DataManager
import com.s.t.data.Remote
import com.s.t.data.Store
import com.s.t.refer.ReferHelper
import com.s.t.refer.VersionHelper
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataTest {
    @Test
    fun needShowAuditAndRadical() {
        // With the default ad config, stored version 323 and refer model 1, only Home is shown.
        // Model 2 also shows Language, and an auditConfig with home set to true hides Home.
        remote("Key_ad_config", null)
        Store.putInt("store_version", 323)
        Store.putInt("key_refer_model", 1)
        assertEquals(listOf(true, false, false), listOf(Position.Home, Position.Language, Position.Inter).map(DataManager::needShow))
        Store.putInt("key_refer_model", 2)
        assertTrue(DataManager.needShow(Position.Language))
        remote("Key_ad_config", """{"auditConfig":{"home":true}}""")
        assertFalse(DataManager.needShow(Position.Home))
        remote("Key_ad_config", null)
    }

    @Test
    fun servers() {
        remote("Key_server_config", """[{"ip":"127.0.0.1","name":"Local-1","code":"LO"}]""")
        DataManager.getServers().single().run { assertEquals(listOf("127.0.0.1", "Local-1", "LO"), listOf(ip, name, code)) }
        // A blank server config gives no servers, while a null one falls back to two built-in
        // entries.
        System.setProperty("remoteconfig.Key_server_config", " ")
        assertTrue(DataManager.getServers().isEmpty())
        remote("Key_server_config", null)
        assertEquals(2, DataManager.getServers().size)
    }

    @Test
    fun remoteRefresh() {
        remote("Key_ad_config", null)
        // With no remote value, the default showLimit is 30. Changing the remote value alone
        // leaves AdManager's loaded config as it is. Only creating a Remote refreshes it in the
        // background, and the wait ends once showLimit reads 5.
        assertEquals(30, AdManager.adConfig!!.getAppConfig()!!.showLimit)
        remote("Key_ad_config", """{"appConfig":{"showLimit":5,"clickLimit":2,"cacheTime":9},"appIds":[]}""")
        assertEquals(30, AdManager.adConfig!!.getAppConfig()!!.showLimit)
        Remote()
        idleUntil { AdManager.adConfig!!.getAppConfig()!!.showLimit == 5 }
        remote("Key_ad_config", null)
    }

    @Test
    fun versionUpdate() {
        // A stored version of 0 is not an update and is replaced by 323. A higher stored version
        // is not an update either. A lower one is, and it sets isRadical even though the refer
        // model is 0.
        Store.putInt("key_refer_model", 0)
        Store.putInt("store_version", 0)
        val v = VersionHelper()
        assertFalse(v.isUpdate())
        assertEquals(323, Store.getInt("store_version", 0))
        Store.putInt("store_version", 400)
        assertFalse(v.isUpdate())
        Store.putInt("store_version", 300)
        assertTrue(v.isUpdate())
        assertTrue(ReferHelper.isRadical)
    }

    @Test
    fun analyticsToFirebaseAndTba() {
        val sent = tbaServer()
        val fa = Firebase.analytics
        Analytics.onBeginTranslate()
        Analytics.onWebViewTranslateSuccess(3)
        Analytics.logEvent("ev_map", mapOf("a" to "b"))
        val country = Locale.getDefault().country
        // The coming user property and store_key_a_country both take the default locale's country.
        assertEquals(country to country, fa.userProperties["coming"] to Store.getString("store_key_a_country", null))
        assertEquals(1, fa.events.count { it.name == "newuser" })
        assertEquals("3", fa.events.single { it.name == "tran_web_ok" }.params.getString("super"))
        assertEquals("b", fa.events.single { it.name == "ev_map" }.params.getString("a"))
        assertTrue(fa.events.any { it.name == "tran_begin" })
        // Sent bodies that are JSON objects carry the event name under pradesh and its parameters
        // under hiroshi. The wait ends once all three events have arrived.
        fun tba(e: String) = sent.filter { it.startsWith("{") }.map(::JSONObject).firstOrNull { it.getString("pradesh") == e }
        idleUntil { listOf("tran_begin", "tran_web_ok", "ev_map").all { tba(it) != null } }
        assertEquals("3", tba("tran_web_ok")!!.getJSONObject("hiroshi").getString("super"))
        assertEquals("b", tba("ev_map")!!.getJSONObject("hiroshi").getString("a"))
    }
}
