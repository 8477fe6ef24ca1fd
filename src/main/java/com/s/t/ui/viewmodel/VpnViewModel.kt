/*
 * Connects the Shadowsocks service to UI state and picks a server to connect to. Service callbacks
 * turn the service's state into ConState values posted to stateLiveData. startCon runs a minimum
 * wait, an optional interstitial ad request and a parallel ping of every candidate under one
 * 14-second limit. It then hands a random reachable server to VpnManager or posts FAILED. initVpn
 * must run first so that onCleared has a context to disconnect with.
 */
package com.s.t.ui.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService
import com.s.t.ad.AdManager
import com.s.t.ad.constants.Position
import com.s.t.analytics.Analytics
import com.s.t.data.DataManager
import com.s.t.vpn.ConState
import com.s.t.vpn.Server
import com.s.t.vpn.VpnManager
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class VpnViewModel : ViewModel(), ShadowsocksConnection.Callback, DefaultLifecycleObserver {
    val coreConnection = ShadowsocksConnection()
    val stateLiveData = MutableLiveData<ConState>()

    /**
     * Set by initVpn and read by onCleared to disconnect the core connection, then cleared.
     */
    @SuppressLint("StaticFieldLeak")
    var context: Context? = null

    override fun onBinderDied() {}
    override fun onCleared() {
        // If initVpn never ran, nothing is disconnected here.
        context?.let { coreConnection.disconnect(it) }
        context = null
    }

    override fun onServiceConnected(service: IShadowsocksService) {
        // service.state is an ordinal. An index outside BaseService.State, or a failing remote
        // call, falls back to Idle and so posts INIT_OFF.
        val state = kotlin.runCatching { BaseService.State.values()[service.state] }
            .getOrDefault(BaseService.State.Idle)
        if (state == BaseService.State.Connected) {
            stateLiveData.postValue(ConState.INIT_ON)
        } else {
            stateLiveData.postValue(ConState.INIT_OFF)
        }
    }

    override fun onServiceDisconnected() {}

    /**
     * Only Connected and Stopped change the posted state; every other service state is ignored.
     */
    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        if (state == BaseService.State.Connected) {
            Analytics.logEvent("s_cck_f_r", "plus", VpnManager.conServer?.ip ?: "") {
                putString("plus", VpnManager.conServer?.ip)
            }
            stateLiveData.postValue(ConState.ON)
        }
        if (state == BaseService.State.Stopped) {
            stateLiveData.postValue(ConState.STOP)
        }
    }

    override fun trafficUpdated(profileId: Long, stats: TrafficStats) {}

    override fun trafficPersisted(profileId: Long) {}

    fun initVpn(lifecycle: LifecycleRegistry, context: Context) {
        lifecycle.addObserver(this)
        this.context = context
    }

    /**
     * lock guards availableList, which several IO coroutines add to at the same time.
     */
    fun startCon(servers: List<Server>, lock: Mutex) {
        var availableServer: Server? = null
        viewModelScope.launch {
            try {
                // The block ends only when all three children finish, so it takes at least three
                // seconds. Past 14 seconds every child is cancelled, and whatever server was
                // already chosen, if any, is used below.
                withTimeoutOrNull(14 * 1000L) {
                    launch {
                        // Keeps the block open for at least three seconds even if the pings and
                        // the ad finish sooner.
                        delay(3 * 1000L)
                    }
                    launch {
                        if (DataManager.needShow(Position.Con)) {
                            // The interstitial request is awaited, so connecting waits for it
                            // unless the timeout fires first.
                            AdManager.request(Position.Inter)?.join()
                        }
                    }
                    launch {
                        val availableList = mutableListOf<Server>()
                        // Ping every server in parallel and wait for all of them
                        coroutineScope {
                            servers.forEach {
                                launch(Dispatchers.IO) {
                                    Analytics.logEvent("smart_sert_r", "plus", it.ip) {
                                        putString("plus", it.ip)
                                    }
                                    val reachable = suspendCancellableCoroutine<Boolean> { cont ->
                                        runCatching {
                                            // -c 3 sends three probes and -w 3 caps the run at
                                            // three seconds.
                                            val process = Runtime.getRuntime().exec("ping -c 3 -w 3 ${it.ip}")
                                            val reader = BufferedReader(InputStreamReader(process.inputStream))
                                            // Average round-trip time taken from the ping summary line
                                            var avg = -1
                                            var line: String? = reader.readLine()
                                            while (line != null) {
                                                if (line.contains("avg")) {
                                                    // For a summary such as "rtt min/avg/max/mdev =
                                                    // 10.1/20.4/30.2/0.5 ms", searching from offset 20
                                                    // skips the slashes in the label. It lands on the
                                                    // slash after the min value, and the text up to the
                                                    // next dot gives 20.
                                                    val index = line.indexOf("/", 20)
                                                    avg = line.substring(index + 1, line.indexOf(".", index))
                                                        .toInt()
                                                }
                                                line = reader.readLine()
                                            }
                                            process.destroy()
                                            // A server counts as reachable only when an average
                                            // was parsed. Any exec or parse error resumes with
                                            // false instead.
                                            cont.resume(avg != -1)
                                        }.onFailure { cont.resume(false) }
                                    }
                                    lock.withLock {
                                        if (reachable) {
                                            Analytics.logEvent("smart_sert_p", "plus", it.ip) {
                                                putString("plus", it.ip)
                                            }
                                            availableList.add(it)
                                        }
                                    }
                                }
                            }
                        }
                        // With no reachable server, availableServer stays null and FAILED is
                        // posted.
                        if (availableList.isNotEmpty()) {
                            Analytics.logEvent("sart_clk_t_r") {
                            }
                            availableServer = availableList.random()
                        }
                    }
                }
                val server = availableServer
                if (server != null) {
                    VpnManager.switchCoreProfile(server)
                } else {
                    stateLiveData.postValue(ConState.FAILED)
                }
            } catch (_: Throwable) {
                // An exception from any child coroutine ends up here and resets the state to
                // INIT_OFF.
                stateLiveData.postValue(ConState.INIT_OFF)
            }
        }
    }
}
