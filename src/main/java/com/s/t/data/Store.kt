/*
 * Wraps a private SharedPreferences file named "_local_params" that is opened on first use of
 * Store, so App.context must be set before then.
 */
package com.s.t.data

import android.content.Context
import android.content.SharedPreferences
import com.s.t.App

object Store {
    private val sp: SharedPreferences = App.context.getSharedPreferences("_local_params", Context.MODE_PRIVATE)

    fun getInt(key: String, defValue: Int): Int {
        return sp.getInt(key, defValue)
    }

    fun getString(key: String, defValue: String?): String? {
        return sp.getString(key, defValue)
    }

    fun getFloat(key: String): Float {
        return sp.getFloat(key, 0f)
    }

    /**
     * apply() changes memory at once and writes to disk in the background, so an immediate read
     * sees the new value.
     */
    fun putInt(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    fun putString(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    fun putFloat(key: String, value: Float) {
        sp.edit().putFloat(key, value).apply()
    }
}
