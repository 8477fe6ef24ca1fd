/*
 * Maps each ad placement tag to a numeric event string, from "1" to "12".
 */
package com.s.t.ad.model

enum class AdTag(val event: String) {
    Loading("1"),
    HomeN("2"),
    TransSuccessI("3"),
    TransFailedI("4"),
    ConnectI("5"),
    DisConnectI("6"),
    BackI("7"),
    VPN("8"),
    OcrI("9"),
    OcrN("10"),
    LanguageN("11"),
    VPNResultN("12"),

}
