/*
 * Describes one ad unit: type, platform, placement key, unit id and load order, all read-only from
 * outside.
 */
package com.s.t.ad.model

class AdId {

    private var adType: String? = null
    fun getAdType(): String? {
        return adType
    }

    // 广告平台
    private var platform: String? = null
    fun getPlatform(): String? {
        return platform
    }

    private var position: String? = null
    fun getPosition(): String? {
        return position
    }

    private var adId: String = ""
    fun getAdId(): String {
        return adId
    }

    // 加载顺序
    private var sortKey = 0
    fun getSortKey(): Int {
        return sortKey
    }

    /**
     * Log label; for example, unit "x" with sortKey 2 gives "[x - 2]".
     */
    val idAndSortKey: String
        get() = "[$adId - $sortKey]"
}
