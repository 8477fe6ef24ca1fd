/*
 * Invoked with a Bundle on GuideDialog's open tap; its body is empty.
 */
package com.s.t.ui.dialog

import android.os.Bundle

internal object GuideDialogOpenLog : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
    }
}
