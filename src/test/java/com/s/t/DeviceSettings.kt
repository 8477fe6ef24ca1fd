package com.s.t

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's device settings: every Android device has an ANDROID_ID, which Robolectric leaves unset. Given before
 * each test's application is created (registered in META-INF/services), so App.onCreate runs as on a device.
 */
class DeviceSettings : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4086")
    }
}
