/*
 * Wraps the translated text in a result marked as ML and resumes the waiting translation with
 * status 65.
 */
package com.s.t.translator.translator

import com.google.android.gms.tasks.OnSuccessListener
import com.s.t.translator.language.Language
import com.s.t.translator.result.TranslateResult
import com.s.t.translator.result.TranslatorType
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class TranslateSuccessListener(
    private val callback: CancellableContinuation<Pair<Int, TranslateResult?>>,
    private val fromText: String,
    private val from: Language,
    private val to: Language
) : OnSuccessListener<String> {
    override fun onSuccess(translatedText: String) {
        // fromText is the original input kept from the request, not anything returned by the task.
        val result = TranslateResult(fromText, translatedText, from, to)
        result.translatorType = TranslatorType.ML
        callback.resume(Pair(65, result))
    }
}
