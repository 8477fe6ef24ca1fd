/*
 * Runs OcrActivity with PreviewView's getBitmap shadowed, so each shutter press recognizes text
 * drawn at known positions and translates it from English to Spanish. The test checks the toast
 * for a missing frame and for a frame without text. It then checks that the result view covers the
 * preview, holds the translated lines over their sources and paints on them.
 */
package com.s.t

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.camera.view.PreviewView
import com.google.firebase.analytics.FirebaseAnalytics
import com.s.t.translator.language.LanguageManager
import com.s.t.ui.page.OcrActivity
import com.s.t.ui.widget.OcrResultView
import com.translate.superfree.world.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowViewGroup

/** The host's camera: PreviewView's frame is white, at the view's size, with [lines] printed at (20, 80 + 110 i); none without lines. */
@Implements(PreviewView::class)
class ShadowPreviewView : ShadowViewGroup() {
    companion object {
        /**
         * Kept in the companion so the test can set it before each shot and the shadow reads it at
         * the next getBitmap call.
         */
        var lines: List<String>? = null
    }

    @Implementation
    fun getBitmap(): Bitmap? = lines?.let { lines ->
        val p = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 44f; color = Color.BLACK }
        // Sized from the laid-out view, so the recognized line frames come out in the preview's
        // own pixel coordinates.
        Bitmap.createBitmap(realView.width, realView.height, Bitmap.Config.ARGB_8888).also { bmp ->
            Canvas(bmp).apply { drawColor(Color.WHITE); lines.forEachIndexed { i, s -> drawText(s, 20f, 80f + 110 * i, p) } }
        }
    }
}

/**
 * androidx.camera.view is instrumented so that Robolectric can apply the PreviewView shadow to its
 * classes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowPreviewView::class], instrumentedPackages = ["androidx.camera.view"])
class OcrTest {
    @Test
    fun shutterDrawsTranslatedLinesOnTheirSource() {
        LanguageManager.chooseFrom = LanguageManager.languageList.first { it.mlCode == "en" }
        LanguageManager.chooseTo = LanguageManager.languageList.first { it.mlCode == "es" }
        val act = Robolectric.buildActivity(OcrActivity::class.java).setup().get()
        val shutter = act.findViewById<View>(R.id.take_camera)
        val view = act.findViewById<OcrResultView>(R.id.result_text)
        // Each shot clears earlier toasts, sets the frame's lines, presses the shutter and waits
        // for either a toast or a visible result view. A toast argument of 0 means no toast is
        // expected.
        fun shoot(lines: List<String>?, toast: Int) {
            ShadowToast.reset()
            ShadowPreviewView.lines = lines
            shutter.performClick()
            idleUntil { ShadowToast.getTextOfLatestToast() != null || view.visibility == View.VISIBLE }
            assertEquals(if (toast == 0) null else act.getString(toast), ShadowToast.getTextOfLatestToast())
        }
        shoot(null, R.string.toast_camera_unavailable)
        shoot(emptyList(), R.string.toast_ocr_failed)
        shoot(listOf("hello world", "good morning"), 0)
        idleUntil { view.width > 0 }

        val preview = act.findViewById<View>(R.id.preview)
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }.toList() + v.width + v.height }
        // The window location plus width and height must match, so the result view lies exactly
        // over the preview.
        assertEquals(at(preview), at(view))
        val r = view.ocrResult!!
        assertEquals(listOf("hola Mundo", "buenos días"), r.toText.map { it.text })
        r.toText.forEachIndexed { i, line ->
            val f = line.frame!!
            assertTrue("$f", f.left in 10..30 && 60 + 110 * i in f.top..f.bottom)
        }
        val out = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(out))
        val f = r.toText[1].frame!!
        // Some pixel on the row 4 above the second frame's center must be non-transparent, showing
        // that its translation is painted over the source.
        assertTrue((f.left until f.right).any { out.getPixel(it, f.centerY() - 4) != 0 })
        assertEquals(2, FirebaseAnalytics.getInstance().events.count { it.name == "allTran" && it.params.getString("type") == "photo" })
    }
}
