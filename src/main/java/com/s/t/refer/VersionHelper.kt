/*
 * Compares version 323, taken from "3.2.3" without its dots, with store_version, and stores 323 on
 * the first call.
 */
package com.s.t.refer

import com.s.t.data.Store

class VersionHelper {
    fun isUpdate(): Boolean {
        if (Store.getInt("store_version", 0) == 0) {
            Store.putInt("store_version", "3.2.3".replace(".", "").toInt())
            return false
        }
        return "3.2.3".replace(".", "").toInt() > Store.getInt("store_version", 0)

    }
}
