/*
 * Builds a proxy profile from a server, saves it, makes it active and starts the proxy service.
 * The server is recorded only after switchProfile returns, so a failure there leaves the previous
 * server in conServer.
 */
package com.s.t.vpn

import com.github.shadowsocks.Core
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.s.t.refer.ReferHelper
import java.io.IOException
import kotlinx.coroutines.Job

object VpnManager {
    var conServer: Server? = null
        private set

    var conJob: Job? = null

    var isConnected = false
        private set

    @Throws(IOException::class)
    fun switchCoreProfile(server: Server) {
        val currentProfile = Profile()

        currentProfile.host = server.ip

        currentProfile.name = server.name

        currentProfile.password = "YOUR_PROXY_PASSWORD"

        currentProfile.method = "chacha20-ietf-poly1305"

        // A port from 4661 to 4664 inclusive is chosen at random on each call.
        currentProfile.remotePort = (4661..4664).random()

        // When isRadical is false, per-app mode is turned on with bypass for the two packages
        // listed.
        if (!ReferHelper.isRadical) {
            currentProfile.proxyApps = true
            currentProfile.bypass = true
            currentProfile.individual = "com.google.android.gms,com.tencent.mtt"
        }

        // createProfile saves the profile and assigns the id that switchProfile needs, so each
        // call adds a new saved profile.
        Core.switchProfile(ProfileManager.createProfile(currentProfile).id)

        conServer = server
        Core.startService()
    }
}
