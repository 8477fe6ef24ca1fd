/*
 * Once the model download succeeds, passes the shared translator to the given handler, which
 * translates; a null handler does nothing.
 */
package com.s.t.translator.translator

import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.nl.translate.Translator
import kotlin.jvm.internal.Ref

class MLTranslatorSuccessListener(
    private val function: ((Translator) -> Unit)?, @JvmField val ref: Ref.ObjectRef<Translator>
) : OnSuccessListener<Void?> {
    override fun onSuccess(result: Void?) {
        function?.invoke(ref.element)
    }
}
