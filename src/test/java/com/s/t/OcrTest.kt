package com.s.t

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.s.t.translator.language.LanguageManager
import com.s.t.ui.page.OcrActivity
import com.s.t.ui.viewmodel.OcrViewModel
import com.s.t.ui.widget.OcrResultView
import com.translate.superfree.world.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OcrTest {
    private fun await(vm: OcrViewModel) = idleUntil { vm.eventCodeData.value != null }

    @Test
    fun photoToTranslatedLines() {
        LanguageManager.chooseFrom = LanguageManager.languageList.first { it.mlCode == "en" }
        LanguageManager.chooseTo = LanguageManager.languageList.first { it.mlCode == "es" }
        val act = Robolectric.buildActivity(OcrActivity::class.java).setup().get()
        val vm = ViewModelProvider(act).get(OcrViewModel::class.java)
        val bmp = Bitmap.createBitmap(900, 320, Bitmap.Config.ARGB_8888)
        Canvas(bmp).drawColor(Color.WHITE)
        vm.translateImage(bmp, act)
        await(vm)
        assertEquals(0x48, vm.eventCodeData.value)
        assertNull(vm.translateData.value)
        val p = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 56f; color = Color.BLACK }
        Canvas(bmp).apply { drawText("hello world", 40f, 110f, p); drawText("good morning", 40f, 240f, p) }
        vm.eventCodeData.value = null
        vm.translateImage(bmp, act)
        await(vm)
        assertEquals(65, vm.eventCodeData.value)
        val view = act.findViewById<OcrResultView>(R.id.result_text)
        assertEquals(View.VISIBLE, view.visibility)
        val r = view.ocrResult!!
        assertEquals(listOf("hello world", "good morning"), r.fromText.map { it.text })
        assertEquals(listOf("hola Mundo", "buenos días"), r.toText.map { it.text })
        val f = r.toText[1].frame!!
        assertTrue(f.top in 150..240 && f.left in 30..50)
        val out = Bitmap.createBitmap(900, 320, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(out))
        assertTrue((f.left until f.right).any { out.getPixel(it, f.centerY() - 4) != 0 })
    }
}
