/*
 * Wraps on-device translation from the ML Kit library in suspend functions by bridging its task
 * callbacks to coroutine continuations. translate builds a client for the language pair and has it
 * fetch its model if needed. It then hands that same client to a listener that either translates
 * and closes it, or closes it and reports the model unavailable. modelIsDownloaded runs a bounded
 * check on a supplied scope and reports false when the check fails or runs past its limit.
 */
package com.s.t.translator.translator

import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import com.s.t.translator.language.Language
import com.s.t.translator.result.TranslateResult
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class MLTranslator {

    /**
     * Whether the pair's model is available, asked from a coroutine of [scope].
     */
    suspend fun modelIsDownloaded(from: Language, to: Language, scope: CoroutineScope): Boolean =
        suspendCancellableCoroutine { callback -> scope.launch { modelIsDownloaded(callback, from, to) } }

    /**
     * Makes sure the model is there, then translates: 65 with the result, 68 when translating
     * fails, 67 when the model is unavailable.
     */
    suspend fun translate(text: String, from: Language, to: Language): Pair<Int, TranslateResult?> =
        suspendCancellableCoroutine { callback ->
            val options = TranslatorOptions.Builder()
                    .setSourceLanguage(from.mlCode)
                    .setTargetLanguage(to.mlCode)
                    .build()
            // The client sits in a shared holder so both listeners reach the same instance, and
            // whichever one runs can close it.
            val ref = Ref.ObjectRef<Translator>()
            ref.element = Translation.getClient(options)
            ref.element.downloadModelIfNeeded()
                    .addOnSuccessListener(MLTranslatorSuccessListener(TranslateLambda(text, callback, from, to), ref))
                    .addOnFailureListener(MLTranslatorFailureListener(TranslatorUnavailableLambda(callback), ref))
        }

    private suspend fun modelIsDownloaded(
        callback: CancellableContinuation<Boolean>, realFrom: Language, to: Language
    ) {
        var downloaded = false
        // If the check takes over 1500 ms the block is cancelled and downloaded stays false, so
        // the caller never waits longer than that for an answer.
        withTimeoutOrNull(1500) {
            downloaded = queryModel(realFrom, to)
        }
        callback.resume(downloaded)
    }

    private suspend fun queryModel(from: Language, to: Language): Boolean {
        return suspendCancellableCoroutine { callback ->
            val options = TranslatorOptions.Builder()
                    .setSourceLanguage(from.mlCode)
                    .setTargetLanguage(to.mlCode)
                    .build()
            val mlTranslator = Translation.getClient(options)
            val successListener = QueryModelSuccessListener(callback)
            val failureListener = QueryModelFailureListener(callback)
            // Resolves true once downloadModelIfNeeded succeeds, which may mean fetching the
            // model, and false on failure; the client is closed either way.
            mlTranslator.downloadModelIfNeeded()
                    .addOnSuccessListener(successListener)
                    .addOnFailureListener(failureListener)
                    .addOnCompleteListener { mlTranslator.close() }
        }
    }

}
