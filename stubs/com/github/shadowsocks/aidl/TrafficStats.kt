// Stand-in for the Shadowsocks VPN core's traffic figures (com.github.shadowsocks.aidl.TrafficStats);
// the stand-in moves no traffic, so it reports none.
package com.github.shadowsocks.aidl

class TrafficStats
