/*
 * Handles a failed model download; the client is closed here because the translate step, which
 * would otherwise close it, never runs.
 */
package com.s.t.translator.translator

import com.google.mlkit.nl.translate.Translator
import com.s.t.translator.result.TranslateResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class TranslatorUnavailableLambda(private val callback: CancellableContinuation<Pair<Int, TranslateResult?>>) :
    (Translator) -> Unit {
    /**
     * Closes the translator and resumes with status 67 and no result.
     */
    override fun invoke(translator: Translator) {
        translator.close()
        callback.resume(Pair(67, null))
    }
}
