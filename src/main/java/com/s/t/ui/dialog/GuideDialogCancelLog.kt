package com.s.t.ui.dialog

internal object GuideDialogLogLambda2 : (android.os.Bundle) -> Unit {
    /**
     * Does nothing with the bundle; the cancel click still calls it.
     */
    override fun invoke(bndle: android.os.Bundle) {
    }
}
