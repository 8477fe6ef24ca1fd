/*
 * Resumes a model check with true once the model is ready to use on the device.
 */
package com.s.t.translator.translator

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class QueryModelSuccessListener(private val callback: CancellableContinuation<Boolean>) :
    OnSuccessListener<Void?> {
    override fun onSuccess(result: Void?) {
        callback.resume(true)
    }
}
