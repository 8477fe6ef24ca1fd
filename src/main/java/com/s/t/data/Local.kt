package com.s.t.data

import android.util.Base64

/**
 * 解码本地内置的默认数据（Base64）
 */
class Local {

    /**
     * The argument is the Base64 payload itself, not a lookup key. Invalid Base64 throws.
     */
    fun getData(key: String): String {
        val data = Base64.decode(key, Base64.NO_WRAP)
        return String(data)
    }
}
