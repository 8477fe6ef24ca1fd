/*
 * Invoked with a Bundle on GuideDialog's cancel tap; its body is empty.
 */
package com.s.t.ui.dialog

import android.os.Bundle

internal object GuideDialogCancelLog : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
    }
}
