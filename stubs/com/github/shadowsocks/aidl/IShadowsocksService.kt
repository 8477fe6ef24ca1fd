// Stand-in for the Shadowsocks VPN core's service interface
// (com.github.shadowsocks.aidl.IShadowsocksService); no real tunnel.
package com.github.shadowsocks.aidl

interface IShadowsocksService {
    /** Ordinal of the current [com.github.shadowsocks.bg.BaseService.State]. */
    val state: Int
}
