/*
 * Lists ad placements, each with a string key and a preload flag; only Inter and Native preload.
 */
package com.s.t.ad.constants

import com.s.t.ad.ad.AdData
import java.util.LinkedList
import kotlinx.coroutines.Job

enum class Position(val position: String, val preload: Boolean) {
    Inter("inter", true),
    Native("native", true),
    Loading("loading", false),
    Home("home", false),
    Language("language", false),
    Trans("trans", false),
    Ocr("ocr", false),
    OcrN("ocrN", false),
    Back("back", false),
    VpnN("vpnN", false),
    Con("con", false),
    VpnResult("vpnResult", false),
    ;

    var job: Job? = null
    /**
     * Each constant holds its own job and cache list, shared for the whole process.
     */
    val caches: LinkedList<AdData<*>> = LinkedList()
}
