/*
 * Runs text recognition on a bitmap, translates the recognized text between the languages held by
 * LanguageManager, and publishes the outcome through two LiveData fields. translateImage starts
 * three coroutines under one timeout: a fixed delay, the recognition and translation work on the
 * IO dispatcher, and an ad request. The work passes its outcome back through shared Ref holders,
 * which are read once the timeout block ends.
 */
package com.s.t.ui.viewmodel

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.s.t.ad.AdManager
import com.s.t.ad.constants.Position
import com.s.t.analytics.Analytics
import com.s.t.tba.TbaHelper
import com.s.t.translator.Translator
import com.s.t.translator.language.LanguageManager
import com.s.t.translator.recognize.OcrRecognizer
import com.s.t.translator.result.OcrResult

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class OcrViewModel : ViewModel() {
    val translateData: MutableLiveData<OcrResult> = MutableLiveData()
    val eventCodeData: MutableLiveData<Int> = MutableLiveData()


    /**
     * Writes into code and result instead of returning, so translateImage still sees whatever was
     * set if the timeout cancels this work partway.
     */
    private suspend fun CoroutineScope.recognizeAndTranslate(
        bitmap: Bitmap,
        context: Activity,
        code: Ref.IntRef,
        result: Ref.ObjectRef<OcrResult?>
    ) {
        val visionResult = OcrRecognizer.process(bitmap)
        // Translation runs only for code 71 with a non-null text list. For example, 71 with null
        // text becomes 72, and any other recognition code passes through unchanged.
        if (visionResult.first == 71 && visionResult.second != null) {
            val takeBundle = Bundle()
            TbaHelper.uploadEvent("ocr_take1", "super", "")
            Analytics.logger.logEvent("ocr_take1", takeBundle)
            val tranResult = Translator.translateTextList(
                context,
                visionResult.second!!,
                LanguageManager.chooseFrom,
                LanguageManager.chooseTo,
                this
            )
            // Only code 65 with a value stores a result. Code 65 with null becomes 73, and any
            // other translation code is copied as is.
            if (tranResult.first == 65) {
                if (tranResult.second != null) {
                    val translated = tranResult.second!!
                    val bundle = Bundle().apply {
                        putString("ty", translated.translatorType.key)
                    }
                    TbaHelper.uploadEvent("ocr_take2", "super", "")
                    Analytics.logger.logEvent("ocr_take2", bundle)
                    code.element = tranResult.first
                    result.element = translated
                } else {
                    // translation reported success but returned nothing
                    code.element = 73
                }
            } else {
                code.element = tranResult.first
            }
        } else {
            // recognition succeeded without any text
            code.element = if (visionResult.first == 71) 72 else visionResult.first
        }
    }


    fun translateImage(
        bitmap: Bitmap,
        context: Activity,
    ) {
        val result = Ref.ObjectRef<OcrResult?>()
        val code = Ref.IntRef()
        viewModelScope.launch {
            // The block waits for all three children, so it lasts at least 1900 ms and at most
            // 15900 ms. On timeout the children are cancelled.
            withTimeoutOrNull(15900) {
                launch {
                    delay(1900)
                }
                launch(Dispatchers.IO) {
                    recognizeAndTranslate(bitmap, context, code, result)
                }
                launch {
                    AdManager.request(Position.Inter)?.join()
                }
            }
            result.element?.let {
                translateData.postValue(it)
            }
            // Posted even without a result; code stays 0 if nothing set it before the timeout.
            eventCodeData.postValue(code.element)
        }
    }
}
