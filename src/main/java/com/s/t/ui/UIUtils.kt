/*
 * Small view helpers. They round a view's corners by clipping it to a rounded-rectangle outline,
 * convert dp to pixels with the display metrics of App.context, show a short toast, and report
 * whether any network is active.
 */
package com.s.t.ui

import android.content.Context
import android.graphics.Outline
import android.net.ConnectivityManager
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Toast
import androidx.annotation.StringRes
import com.s.t.App

fun corner(view: View, r: Float) {
    view.clipToOutline = true
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // The outline is rebuilt from the view's size each time it is asked for, so the
            // rounding follows resizes; a null view yields a zero-sized outline.
            val width = view?.width ?: 0
            val height = view?.height ?: 0
            outline?.setRoundRect(0, 0, width, height, r)
        }
    }
}

@JvmName("cornerOf")
fun View.corner(r: Float) = corner(this, r)

fun dp(value: Int): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    value.toFloat(),
    App.context.resources.displayMetrics
)

fun showToast(context: Context, @StringRes resId: Int) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}

/**
 * True whenever a default network exists, even if that network cannot reach the internet.
 */
fun networkIsNormal() = App.context.getSystemService(ConnectivityManager::class.java)
    .activeNetwork != null
