/*
 * Runs the translation once the model is ready and wires the task's outcome to the waiting
 * coroutine.
 */
package com.s.t.translator.translator

import com.google.mlkit.nl.translate.Translator
import com.s.t.translator.language.Language
import com.s.t.translator.result.TranslateResult
import kotlinx.coroutines.CancellableContinuation

class TranslateLambda(
    private val fromText: String,
    private val callback: CancellableContinuation<Pair<Int, TranslateResult?>>,
    private val from: Language,
    private val to: Language
) : (Translator) -> Unit {
    override fun invoke(translator: Translator) {
        // The translator is closed on completion, whether it succeeds or fails, so this step owns
        // the client from here on.
        translator.translate(fromText)
            .addOnSuccessListener(TranslateSuccessListener(callback, fromText, from, to))
            .addOnFailureListener(TranslateFailureListener(callback))
            .addOnCompleteListener { translator.close() }
    }
}
