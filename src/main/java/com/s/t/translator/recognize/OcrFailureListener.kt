/*
 * Ends a suspended text-recognition call when the recognition task fails, resuming it with status
 * 72 and no results.
 */
package com.s.t.translator.recognize

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class OcrFailureListener(private val callback: CancellableContinuation<Pair<Int, List<RecognizeResult>?>>) :
    OnFailureListener {
    override fun onFailure(exception: Exception) {
        callback.resume(Pair(72, null))
    }
}
