/*
 * Holds a server's ip, name and code, which only this class can set, and compares servers by all
 * three values.
 */
package com.s.t.vpn

class Server {
    var ip: String? = null
        private set

    //服务器名称
    var name: String? = null
        private set

    var code: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Server) return false

        if (ip != other.ip) return false
        if (name != other.name) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        // A null property hashes to 0, so equal servers get equal hashes even when fields are
        // null.
        var result = ip.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String {
        return "Server(ip=$ip, name=$name, code=$code)"
    }
}
