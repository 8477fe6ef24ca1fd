/*
 * Pairs the recognized source lines with their translated lines; the translator type starts as
 * ML_WEB until a caller changes it.
 */
package com.s.t.translator.result

import com.s.t.translator.language.Language
import com.s.t.translator.recognize.RecognizeResult

class OcrResult(fromOcrResultList: List<RecognizeResult>, toOcrResultList: List<RecognizeResult>, fromLang: Language, toLang: Language) {
    val fromText = fromOcrResultList
    val toText = toOcrResultList
    var translatorType: TranslatorType = TranslatorType.ML_WEB
}
