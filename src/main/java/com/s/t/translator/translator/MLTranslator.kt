package com.s.t.translator.translator

import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import com.s.t.translator.language.Language
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class MLTranslator {

    /**
     * Resumes callback with whether the pair's model is available: false on failure or after 1500
     * ms.
     */
    private suspend fun modelIsDownloaded(
        callback: CancellableContinuation<Boolean>, realFrom: Language, to: Language
    ) {
        // Starts false, so a timeout, where withTimeoutOrNull returns null instead of throwing,
        // leaves false.
        val ref = Ref.BooleanRef()
        withTimeoutOrNull(1500) {
            ref.element = queryModel(realFrom, to)
        }
        callback.resume(ref.element)
    }

    private suspend fun queryModel(from: Language, to: Language): Boolean {
        // Both languages need a non-null mlCode, or !! throws before any download starts.
        return suspendCancellableCoroutine { callback ->
            val options = TranslatorOptions.Builder()
                    .setSourceLanguage(from.mlCode!!)
                    .setTargetLanguage(to.mlCode!!)
                    .build()
            val mlTranslator = Translation.getClient(options)
            val successListener = QueryModelSuccessListener(callback)
            val failureListener = QueryModelFailureListener(callback)
            mlTranslator.downloadModelIfNeeded()
                    .addOnSuccessListener(successListener)
                    .addOnFailureListener(failureListener)
        }
    }

}
