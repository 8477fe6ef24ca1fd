// Stand-in for the Shadowsocks VPN core's profile (com.github.shadowsocks.database.Profile): the
// server settings the stand-in service runs with; no real tunnel.
package com.github.shadowsocks.database

class Profile {
    var id = 0L
    var name: String? = ""
    var host: String? = ""
    var remotePort = 8388
    var password = ""
    var method = "aes-256-cfb"
    var proxyApps = false
    var bypass = false
    var individual = ""
}
