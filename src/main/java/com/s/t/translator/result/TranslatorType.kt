/*
 * Names the kinds of translator, each paired with a string key.
 */
package com.s.t.translator.result

enum class TranslatorType(val key: String) {
    ML("local"),
    WEB("webview"),
    SAME("similar"),
    ML_WEB("true")
}
