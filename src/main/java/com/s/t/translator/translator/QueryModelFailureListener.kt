/*
 * Resumes a model check with false when preparing the model fails, so the check reports it
 * unavailable.
 */
package com.s.t.translator.translator

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class QueryModelFailureListener(private val callback: CancellableContinuation<Boolean>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        callback.resume(false)
    }
}
