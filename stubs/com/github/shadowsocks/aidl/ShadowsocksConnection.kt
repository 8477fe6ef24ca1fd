// Stand-in for the Shadowsocks VPN core's service connection
// (com.github.shadowsocks.aidl.ShadowsocksConnection): binds a callback to the stand-in service in
// com.github.shadowsocks.Core; no real tunnel.
package com.github.shadowsocks.aidl

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService

class ShadowsocksConnection {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun trafficUpdated(profileId: Long, stats: TrafficStats)
        fun trafficPersisted(profileId: Long)
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected()
        fun onBinderDied()
    }

    private var callback: Callback? = null

    fun connect(context: Context, callback: Callback) {
        if (this.callback != null) return
        this.callback = callback
        Core.callbacks += callback
        // Binding is asynchronous: the callback hears of the service after the call returns.
        Handler(Looper.getMainLooper()).post {
            if (this.callback === callback) {
                callback.onServiceConnected(object : IShadowsocksService {
                    override val state get() = Core.state.ordinal
                })
            }
        }
    }

    fun disconnect(context: Context) {
        callback?.let { Core.callbacks -= it }
        callback = null
    }
}
