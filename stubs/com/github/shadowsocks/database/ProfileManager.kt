// Stand-in for the Shadowsocks VPN core's profile store
// (com.github.shadowsocks.database.ProfileManager): profiles kept in memory by id.
package com.github.shadowsocks.database

object ProfileManager {
    private val profiles = mutableMapOf<Long, Profile>()
    private var lastId = 0L

    @Synchronized
    fun createProfile(profile: Profile): Profile {
        profile.id = ++lastId
        profiles[profile.id] = profile
        return profile
    }

    @Synchronized
    fun getProfile(id: Long): Profile? = profiles[id]
}
