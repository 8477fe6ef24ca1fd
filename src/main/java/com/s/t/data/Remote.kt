/*
 * Starts a remote config fetch for each Remote instance and returns values by key after decoding
 * them from Base64. Null tells the caller to use its own fallback.
 */
package com.s.t.data

import android.util.Base64
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.s.t.ad.AdManager

/**
 * 从 Firebase 远程配置获取数据（Base64 解码），取不到时返回 null
 */
class Remote {

    /**
     * The fetch runs asynchronously, and reads made before activation see the values that were
     * active earlier.
     */
    init {

        Firebase.remoteConfig
            .fetchAndActivate()
            .addOnCompleteListener(Remote)

    }

    companion object : OnCompleteListener<Boolean> {
        /**
         * On success, reloads the ad config into AdManager so that later ad logic uses the fetched
         * values.
         */
        override fun onComplete(task: Task<Boolean>) {
            if (task.isSuccessful) {
                AdManager.adConfig = DataManager.getAdConfig()
                DataManager.getServers()
            }
        }
    }

    fun getData(key: String): String? {

        return try {
            val rawData = Firebase.remoteConfig.getString(key)
            if (rawData.isEmpty()) {
                null
            } else {
                val data = Base64.decode(rawData, Base64.NO_WRAP)
                String(data)
            }
        } catch (e: Throwable) {
            // Any failure, including malformed Base64, becomes null.
            null
        }
    }

}
