/*
 * Ends a pending translation with status 68 and no result when the translate task itself fails
 * after the model was ready.
 */
package com.s.t.translator.translator

import com.google.android.gms.tasks.OnFailureListener
import com.s.t.translator.result.TranslateResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class TranslateFailureListener(private val callback: CancellableContinuation<Pair<Int, TranslateResult?>>) :
    OnFailureListener {
    override fun onFailure(exception: Exception) {
        callback.resume(Pair(68, null))
    }
}
