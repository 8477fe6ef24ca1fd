// Stand-in for the Shadowsocks VPN core's service states (com.github.shadowsocks.bg.BaseService);
// no real tunnel.
package com.github.shadowsocks.bg

object BaseService {
    enum class State { Idle, Connecting, Connected, Stopping, Stopped }
}
