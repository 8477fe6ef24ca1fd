/*
 * Exposes app-level settings and a list of ad ids, both nullable and read-only.
 */
package com.s.t.ad.model

class AdConfig {

    private var appConfig: AppConfig? = null
    fun getAppConfig(): AppConfig? {
        return appConfig
    }

    var appIds: List<AdId>? = null
        private set

}
