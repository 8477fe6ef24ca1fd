/*
 * Turns built-in Base64 text, decoded with NO_WRAP, into a UTF-8 string.
 */
package com.s.t.data

import android.util.Base64

/**
 * 解码本地内置的默认数据（Base64）
 */
class Local {

    /**
     * Invalid Base64 throws.
     */
    fun getData(base64: String): String {
        val data = Base64.decode(base64, Base64.NO_WRAP)
        return String(data)
    }
}
