/*
 * On a failed model download, passes the shared translator to the given handler; a null handler
 * makes a failure do nothing.
 */
package com.s.t.translator.translator

import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.nl.translate.Translator
import kotlin.jvm.internal.Ref

class MLTranslatorFailureListener(
    private val function: ((Translator) -> Unit)?, @JvmField val ref: Ref.ObjectRef<Translator>
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        function?.invoke(ref.element)
    }
}
