/*
 * Shows an image with recognized text drawn over it, each string at the left edge of its frame.
 * Setting ocrResult stores the result and schedules a redraw, and onDraw paints the text after the
 * image.
 */
package com.s.t.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import com.s.t.App
import com.s.t.translator.result.OcrResult

class OcrResultView(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs) {

    var ocrResult: OcrResult? = null
        set(value) {
            field = value

            // postInvalidate works from any thread, so the result may be set off the UI thread.
            postInvalidate()
        }

    private val textPaint: Paint

    init {
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // 14sp becomes pixels through the app's display metrics; at a text scale of 2 this is
            // 28px.
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14f,
                App.context.resources.displayMetrics
            )
            color = Color.parseColor("#E3E6E8")
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Draw each recognized text at the vertical middle of its frame
        ocrResult?.toText?.forEach {
            // Entries with a null frame are skipped. The y value is the text baseline, so a frame
            // with top 100 and height 40 puts it at 120 and the glyphs sit above the middle.
            it.frame?.let { frame ->
                canvas?.drawText(
                    it.text,
                    frame.left.toFloat(),
                    frame.top + frame.height() / 2f,
                    textPaint
                )
            }
        }
    }
}
