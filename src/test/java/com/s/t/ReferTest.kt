/*
 * Feeds ReferHelper.initRefer different install referrers through a fake Play Store referrer
 * service. It then checks the refer model stored, isRadical and the logged analytics events.
 */
package com.s.t

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.s.t.data.Store
import com.s.t.refer.ReferHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReferTest {
    private var referrer = ""
    /**
     * This is the live event list, so later checks in a test also see events logged by earlier
     * model() calls.
     */
    private val events = Firebase.analytics.events
    private fun model(): Int {
        // initRefer runs off the main thread, bounded by 40_000; the result reads -1 if no model
        // was stored.
        runOffMain(40_000) { ReferHelper.initRefer(System.currentTimeMillis()) }
        return Store.getInt("key_refer_model", -1)
    }

    /** The Play Store's referrer service, answering with [referrer]. */
    private fun playStore() {
        val app = RuntimeEnvironment.getApplication()
        val name = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val intent = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(name)
        // Installing the package and a resolve entry lets the bind intent reach the referrer
        // service.
        shadowOf(app.packageManager).run {
            installPackage(PackageInfo().apply { packageName = name.packageName; versionCode = 80837300 })
            addResolveInfoForIntent(intent, ResolveInfo().apply {
                serviceInfo = ServiceInfo().apply { packageName = name.packageName; this.name = name.className }
            })
        }
        // as on a device, unbinding does not report a disconnection
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        shadowOf(app).setComponentNameAndServiceForBindService(name, object : IGetInstallReferrerService.Stub() {
            // Answers each request with the current value of referrer, so the test can change it
            // between model() calls.
            override fun c(b: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
        })
    }

    @Test
    fun markers() {
        Store.putInt("key_refer_model", 0)
        Store.putInt("store_version", 323)
        // Without the Play Store service the model stays 0. A gclid referrer gives model 2 and
        // sets isRadical; a plain partner source gives model 1 and clears isRadical.
        assertEquals(0, model())
        assertFalse(ReferHelper.isRadical)
        assertTrue(events.none { it.name == "install_oin_s" })
        playStore()
        referrer = "utm_source=google-play&gclid=abc"
        assertEquals(2, model())
        assertEquals("gclid", events.single { it.name == "insl_pn2" }.params.getString("photo"))
        assertTrue(ReferHelper.isRadical)
        referrer = "utm_source=partner"
        assertEquals(1, model())
        assertTrue(events.any { it.name == "insl_prn1" })
        assertFalse(ReferHelper.isRadical)
    }
}
