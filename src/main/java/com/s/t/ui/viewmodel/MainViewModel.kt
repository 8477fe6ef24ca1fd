/*
 * Runs a translation and publishes its outcome through two LiveData fields. translateText starts a
 * coroutine that, within a 15.9 s limit, waits in parallel for a 1.9 s minimum delay, the
 * translator call on the IO dispatcher and, when DataManager allows it, an interstitial ad load. A
 * non-null result is then logged and appended to translatedData, and the code is always posted to
 * eventCodeData.
 */
package com.s.t.ui.viewmodel

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.s.t.ad.AdManager
import com.s.t.ad.constants.Position
import com.s.t.analytics.Analytics
import com.s.t.data.DataManager
import com.s.t.tba.TbaHelper
import com.s.t.translator.Translator
import com.s.t.translator.language.LanguageManager
import com.s.t.translator.result.TranslateResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class MainViewModel : ViewModel() {

    // Result code of the last translation
    val eventCodeData = MutableLiveData<Int>()

    val translatedData: MutableLiveData<ArrayList<TranslateResult>> = MutableLiveData(ArrayList<TranslateResult>())


    fun translateText(
        activity: Activity,
        input: String
    ) {
        // Stays (-1, null) if the translator has not assigned it before the timeout block ends, so
        // -1 is posted as the code.
        var translation: Pair<Int, TranslateResult?> = Pair(-1, null)
        viewModelScope.launch {
            // The block returns only after all three children finish, so the slowest sets the
            // wait; at 15.9 s the rest are cancelled.
            withTimeoutOrNull(15900L) {
                // Minimum wait before the result is shown
                launch {
                    delay(1900L)
                }
                launch(Dispatchers.IO) {
                    translation = Translator.translateText(
                        activity,
                        input,
                        LanguageManager.chooseFrom,
                        LanguageManager.chooseTo,
                        this
                    )
                }
                launch {
                    if (DataManager.needShow(Position.Trans)) {
                        val job = AdManager.request(Position.Inter)
                        job?.join()
                    }
                }
            }

            val code = translation.first
            val result = translation.second
            if (result != null) {
                val transType = result.translatorType
                val bundle = Bundle()
                bundle.putString("ty", transType.key)
                TbaHelper.uploadEvent("homepage_tra1","super","")
                Analytics.logger.logEvent("homepage_tra1", bundle)
                // The initial value is a non-null list, so the same list is grown in place and
                // posted again.
                val list = translatedData.value!!
                list.add(result)
                translatedData.postValue(list)

            }
            eventCodeData.postValue(code)
        }
    }

}
