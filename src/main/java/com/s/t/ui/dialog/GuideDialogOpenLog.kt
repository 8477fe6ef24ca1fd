package com.s.t.ui.dialog

internal object GuideDialogLogLambda3 : (android.os.Bundle) -> Unit {
    /**
     * Does nothing with the bundle; the open click still calls it.
     */
    override fun invoke(bndle: android.os.Bundle) {
    }
}
