/*
 * Carries source text, optional translation, both languages and a mutable translator type.
 */
package com.s.t.translator.result

import com.s.t.translator.language.Language

class TranslateResult(val fromText: String, val toText: String?, val from: Language, val to: Language) {
    var translatorType: TranslatorType = TranslatorType.ML
}
