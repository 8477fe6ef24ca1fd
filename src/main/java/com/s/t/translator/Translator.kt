/*
 * Translates text by racing an on-device ML model against a Bing web page opened in a
 * WebTranslator activity, and resumes the caller with whichever finishes first. translateText
 * returns early when both languages are equal. Otherwise, in a job launched on the caller's scope,
 * it finds the source language (by ML Kit identification when auto-detect is on) and starts the
 * web path only if the local model is not downloaded; the ML path always starts. Both paths check
 * callback.isActive before resuming, so only the first result is delivered, and the winner cancels
 * the outer job. translateTextList runs translateText concurrently for each recognized text block
 * and waits for all of them before building an OcrResult.
 */
package com.s.t.translator

import android.app.Activity
import android.content.Intent
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.s.t.analytics.Analytics
import com.s.t.translator.language.Language
import com.s.t.translator.language.LanguageManager
import com.s.t.translator.recognize.RecognizeResult
import com.s.t.translator.result.OcrResult
import com.s.t.translator.result.TranslateResult
import com.s.t.translator.result.TranslatorType
import com.s.t.translator.translator.MLTranslator
import com.s.t.translator.translator.WebTranslator
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlin.math.ceil
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object Translator {

    private val mlTranslator = MLTranslator()

    // Result codes: 65 when a translation was delivered, 69 when the source language could not be detected.
    suspend fun translateText(
        activity: Activity,
        fromText: String,
        fromLanguage: Language?,
        toLanguage: Language?,
        scope: CoroutineScope
    ): Pair<Int, TranslateResult?> =
        suspendCancellableCoroutine { callback ->
            fromLanguage!!
            // Both languages must be non-null: a null throws NullPointerException here, before any
            // analytics event, and the smart cast lets later code read bingCode directly.
            toLanguage!!
            // Start time for both latency metrics; it is taken before detection, so detection time
            // counts toward the reported seconds.
            val startTimeTs = System.currentTimeMillis()
            Analytics.onBeginTranslate()
            // Equal languages need no work: the caller gets code 65 with a null result.
            if (fromLanguage == toLanguage) {
                Analytics.onTranslateSuccessSame()
                callback.resume(65 to null)
            } else {
                // Declared before assignment so the nested children can cancel the whole job,
                // including the competing path, once one of them has delivered.
                var outerJob: Job? = null
                outerJob = scope.launch {
                    val realFrom = if (LanguageManager.isAutoDetect()) {
                        run {
                            // Bridges ML Kit's Task to a suspend call; the success and failure
                            // listeners each resume detectCallback, and the client is closed when
                            // the task completes either way.
                            val detectResult = suspendCancellableCoroutine { detectCallback: CancellableContinuation<String?> ->
                                val languageIdentifier = LanguageIdentification.getClient()
                                languageIdentifier.identifyLanguage(fromText).addOnSuccessListener(
                                    DetectSuccessListener(detectCallback)
                                ).addOnFailureListener(DetectFailureListener(detectCallback))
                                    .addOnCompleteListener { languageIdentifier.close() }
                            }
                            // Maps the detected code to the first Language whose mlCode contains
                            // it; an unknown code gives null, just like a failed detection.
                            detectResult?.let { code ->
                                LanguageManager.languageList.find { code in it.mlCode }
                            }
                        }
                    } else {
                        fromLanguage
                    }
                    // Without a source language neither translation path is started.
                    if (realFrom == null) {
                        callback.resume(69 to null)
                        return@launch
                    }
                    // The web path is only a fallback while the local model for this language pair
                    // is not downloaded; otherwise only the ML path runs.
                    val modelIsDownloaded = mlTranslator.modelIsDownloaded(realFrom, toLanguage, scope)
                    if (!modelIsDownloaded) launch {
                        // Invoked with the page's translated text; a call arriving after the ML
                        // path has already resumed is ignored by the isActive check.
                        val webCallback: (String) -> Unit = {
                            if (callback.isActive) {
                                val endTime = System.currentTimeMillis()
                                // Duration is rounded up to whole seconds, e.g. 1200 ms gives
                                // ceil(1.2) = 2, while 0 ms gives 0.
                                Analytics.onWebViewTranslateSuccess(
                                    timeTakenSeconds = ceil((endTime - startTimeTs) / 1000f).toInt()
                                )
                                callback.resume(
                                    65 to TranslateResult(fromText, it, fromLanguage, toLanguage).apply {
                                        translatorType = TranslatorType.WEB
                                    }
                                )
                                outerJob?.cancel()
                            }
                        }
                        // The web page reports back through the callback registered under this key
                        val callbackKey = webCallback.hashCode()
                        WebTranslator.callbacks.put(callbackKey, webCallback)
                        // Encoding keeps spaces, ampersands and non-ASCII characters inside the
                        // single text query parameter.
                        val encodedText = URLEncoder.encode(fromText, "UTF-8")
                        // With auto-detect the from parameter is left empty so the page picks the
                        // source; otherwise the chosen language's bingCode is sent.
                        val url = when {
                            LanguageManager.isAutoDetect() -> {
                                "https://www.bing.com/translator/?ref=TThis&text=${encodedText}&from=&to=${toLanguage.bingCode}"
                            }
                            else -> {
                                "https://www.bing.com/translator/?ref=TThis&text=${encodedText}&from=${fromLanguage.bingCode}&to=${toLanguage.bingCode}"
                            }
                        }
                        // The activity receives the page URL and the key for looking up
                        // webCallback in WebTranslator.callbacks.
                        val intent = Intent(activity, WebTranslator::class.java)
                        intent.putExtra("loadUrl", url)
                        intent.putExtra("callbackKey", callbackKey)
                        activity.startActivity(intent)
                    }
                    // Runs alongside the web path when that was started; whichever resumes the
                    // callback first wins.
                    launch {
                        val mlTranslate = mlTranslator.translate(fromText, realFrom, toLanguage)
                        if (callback.isActive) {
                            val endTime = System.currentTimeMillis()
                            Analytics.onLocalTranslateSuccess(
                                timeTakenSeconds = ceil((endTime - startTimeTs) / 1000f).toInt()
                            )
                            // mlTranslate is passed through unchanged, including its own result
                            // code.
                            callback.resume(mlTranslate)
                            outerJob?.cancel()
                            // Tells WebTranslator to clear its activity, since a web answer is no
                            // longer needed.
                            WebTranslator.clearWebActivity()
                        }
                    }
                }
            }
        }

    suspend fun translateTextList(
        activity: Activity,
        textList: List<RecognizeResult>,
        fromLanguage: Language,
        toLanguage: Language,
        scope: CoroutineScope
    ): Pair<Int, OcrResult?> {
        // For equal languages both lists are the input list itself and the result is marked SAME.
        return if (fromLanguage == toLanguage) {
            Analytics.onTranslateSuccessSame()
            65 to OcrResult(
                fromOcrResultList = textList,
                toOcrResultList = textList,
                fromLang = fromLanguage,
                toLang = toLanguage
            ).apply { translatorType = TranslatorType.SAME }
        } else {
            // Copies each block so translated text goes into new objects while textList keeps the
            // originals for fromOcrResultList.
            val resultList: List<RecognizeResult> = textList.map {
                RecognizeResult(it.text, it.frame)
            }
            // coroutineScope suspends until every per-block launch completes, so all translations
            // are in place before the OcrResult is built.
            coroutineScope {
                textList.forEachIndexed { index, result ->
                    launch {
                        // Each block is a separate translateText call, so each may open its own
                        // web activity when the model is missing.
                        val translateResult =
                            translateText(activity, result.text, fromLanguage, toLanguage, scope)
                        // A null result (code 69) keeps the copied original text; each coroutine
                        // writes only its own index, so no two writes collide.
                        translateResult.second?.let {
                            resultList[index].text = it.toText ?: result.text
                        }
                    }
                }
            }

            // Always reports 65, even when some or all blocks kept their original text.
            65 to OcrResult(
                fromOcrResultList = textList,
                toOcrResultList = resultList,
                fromLang = fromLanguage,
                toLang = toLanguage
            ).apply { translatorType = TranslatorType.ML_WEB }
        }
    }

}
