// Stand-in for the Shadowsocks VPN core (com.github.shadowsocks.Core): a plain service state machine
// with no real tunnel. It hands no work to any other package.
package com.github.shadowsocks

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.ProfileManager
import kotlin.reflect.KClass

object Core {
    internal var state = BaseService.State.Idle
    internal val callbacks = mutableListOf<ShadowsocksConnection.Callback>()
    private var profileId = 0L

    fun init(app: Application, configureClass: KClass<out Any>) {
        // The service is not running when the app starts.
        state = BaseService.State.Idle
        callbacks.clear()
    }

    fun switchProfile(id: Long) {
        profileId = id
    }

    // The service answers asynchronously: every transition is posted to the main looper.
    fun startService() {
        val main = Handler(Looper.getMainLooper())
        main.post {
            val profile = ProfileManager.getProfile(profileId)
            if (profile == null) {
                change(BaseService.State.Stopped, null, "profile empty")
            } else {
                change(BaseService.State.Connecting, profile.name, null)
                main.post { if (state == BaseService.State.Connecting) change(BaseService.State.Connected, profile.name, null) }
            }
        }
    }

    fun stopService() {
        val main = Handler(Looper.getMainLooper())
        main.post {
            if (state == BaseService.State.Connecting || state == BaseService.State.Connected) {
                val name = ProfileManager.getProfile(profileId)?.name
                change(BaseService.State.Stopping, name, null)
                main.post { if (state == BaseService.State.Stopping) change(BaseService.State.Stopped, name, null) }
            }
        }
    }

    private fun change(s: BaseService.State, profileName: String?, msg: String?) {
        state = s
        callbacks.toList().forEach { it.stateChanged(s, profileName, msg) }
    }
}
