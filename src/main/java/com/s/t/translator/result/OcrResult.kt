package com.s.t.translator.result

import com.s.t.translator.language.Language
import com.s.t.translator.recognize.RecognizeResult

class OcrResult(val fromText: List<RecognizeResult>, val toText: List<RecognizeResult>, from: Language, to: Language) {
    /**
     * Defaults to ML_WEB, unlike TranslateResult, which defaults to ML.
     */
    var translatorType: TranslatorType = TranslatorType.ML_WEB
}
