/*
 * Resumes a language-detection continuation with ML Kit's identified code, turning the
 * undetermined code "und" into null so callers treat it as no detection.
 */
package com.s.t.translator

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class DetectSuccessListener(
    private val callback: CancellableContinuation<String?>
) : OnSuccessListener<String> {
    override fun onSuccess(languageCode: String) {
        if (languageCode == "und") {
            callback.resume(null)
        } else {
            callback.resume(languageCode)
        }
    }
}
