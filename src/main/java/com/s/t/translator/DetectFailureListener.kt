/*
 * Resumes a pending language-detection continuation with null when detection fails, so callers
 * treat errors as undetected language.
 */
package com.s.t.translator

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class DetectFailureListener(
    private val callback: CancellableContinuation<String?>
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        callback.resume(null)
    }
}
