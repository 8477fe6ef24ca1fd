/*
 * Holds show, click and cache-time limits, settable only within the class.
 */
package com.s.t.ad.model

class AppConfig {

    var showLimit = 0
        private set
    var clickLimit: Int = 0
        private set
    var cacheTime: Int = 0
        private set

}
