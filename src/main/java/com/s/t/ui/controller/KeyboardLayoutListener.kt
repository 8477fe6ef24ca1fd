/*
 * Reports soft-keyboard changes on each layout pass: the first visible frame height is stored in
 * the shared IntRef (negative means unset), and later heights are compared with it, so 1800 then
 * 1100 gives (true, 700).
 */
package com.s.t.ui.controller

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

internal class KeyboardLayoutListener(
    private val rootView: View,
    private val layoutHeight: Ref.IntRef,
    private val callback: ((Boolean, Int) -> Unit)?
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        if (rect.top > 0) {
            if (layoutHeight.element < 0) layoutHeight.element = rect.height()
            val h = rect.height()
            callback?.invoke((layoutHeight.element - h) != 0, layoutHeight.element - h)
        }
    }
}
