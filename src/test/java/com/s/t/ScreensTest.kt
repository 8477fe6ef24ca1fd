/*
 * Drives MainActivity and LanguageActivity with English to Spanish chosen before each test. It
 * covers translating typed text, swapping and picking languages, opening the OCR page, and the
 * events around these steps. Language choices are read back both from LanguageManager and from
 * their Gson form in Store, and started activities are checked through the shadow application.
 */
package com.s.t

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.s.t.data.Store
import com.s.t.data.gson
import com.s.t.translator.language.Language
import com.s.t.translator.language.LanguageManager
import com.s.t.translator.language.Type
import com.s.t.ui.page.LanguageActivity
import com.s.t.ui.page.MainActivity
import com.s.t.ui.page.OcrActivity
import com.translate.superfree.world.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The picker test reads only the rows the list has laid out, and how many fit depends on this
 * height.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class ScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val en get() = lang("en")
    private val es get() = lang("es")
    private fun lang(code: String) = LanguageManager.languageList.first { it.mlCode == code }
    /**
     * Decodes the Language JSON that Store holds under the given key.
     */
    private fun stored(key: String) = gson.fromJson(Store.getString(key, null), Language::class.java)
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * MainActivity may start other activities on setup; clearing them lets each test see only what
     * its own clicks start.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { shadowOf(app).clearNextStartedActivities() }

    @Before
    fun langs() {
        LanguageManager.chooseFrom = en
        LanguageManager.chooseTo = es
    }

    @Test
    fun mainTranslates() {
        val main = main()
        val root = main.window.decorView
        main.findViewById<View>(R.id.translate).performClick()
        // An empty input only shows a toast. Events are cleared after that, so only the
        // translation's own events remain.
        assertEquals(main.getString(R.string.toast_input_empty), ShadowToast.getTextOfLatestToast())
        main.findViewById<EditText>(R.id.input).setText("hello world")
        val events = FirebaseAnalytics.getInstance().events.apply { clear() }
        main.findViewById<View>(R.id.translate).performClick()
        // Commits the Loading fragment at once, so its presence can be checked before the
        // translation finishes.
        main.supportFragmentManager.executePendingTransactions()
        assertNotNull(main.supportFragmentManager.findFragmentByTag("Loading"))
        val list = root.findViewById<RecyclerView>(R.id.result_list)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("hello world", row.text(R.id.from_text))
        assertTrue(row.text(R.id.to_text), row.text(R.id.to_text).lowercase().startsWith("hola"))
        assertEquals("Spanish", row.text(R.id.to_language))
        idleUntil { main.supportFragmentManager.findFragmentByTag("Loading") == null }
        // The empty-input toast is the only one shown, so a successful translation adds none.
        assertEquals(1, ShadowToast.shownToastCount())
        // One allTran for the started translation, then the success slot's ad_enter before its interstitial.
        assertEquals(listOf("allTran" to "text", "ad_enter" to "3"), events.filter { it.name == "allTran" || it.name == "ad_enter" && it.params.getString("super") != "2" }
            .map { it.name to (it.params.getString("type") ?: it.params.getString("super")) })
    }

    @Test
    fun mainLanguagesAndOcr() {
        val main = main()
        val from = main.findViewById<TextView>(R.id.from_language)
        val to = main.findViewById<TextView>(R.id.to_language)
        // Swapping exchanges both the labels and the saved from and to languages.
        main.findViewById<View>(R.id.ic_switch).performClick()
        assertEquals(listOf("Spanish", "English"), listOf(from.text.toString(), to.text.toString()))
        assertEquals(es, stored("key_language_from"))
        assertEquals(en, stored("key_language_to"))
        // Each label opens LanguageActivity with the Type of its own side.
        for ((label, type) in listOf(from to Type.FROM, to to Type.TO)) {
            label.performClick()
            val i = shadowOf(app).nextStartedActivity
            assertEquals(LanguageActivity::class.java.name, i.component!!.className)
            assertEquals(type, i.getSerializableExtra(LanguageActivity.KEY_TYPE))
        }
        LanguageManager.chooseFrom = LanguageManager.autoDetect
        // With Auto Detect as the source, swapping leaves English as the target.
        main.findViewById<View>(R.id.ic_switch).performClick()
        assertEquals(en, LanguageManager.chooseTo)
        main.findViewById<View>(R.id.translate_ocr).performClick()
        val i = shadowOf(app).nextStartedActivity
        assertEquals(OcrActivity::class.java.name, i.component!!.className)
        // The OCR page built from that intent shows the same source and target.
        val ocr = Robolectric.buildActivity(OcrActivity::class.java, i).setup().get().window.decorView
        assertEquals("Auto Detect", ocr.text(R.id.from_language))
        assertEquals("English", ocr.text(R.id.to_language))
    }

    @Test
    fun languagePicker() {
        fun open(type: Type) = Robolectric.buildActivity(LanguageActivity::class.java,
            Intent(app, LanguageActivity::class.java).putExtra(LanguageActivity.KEY_TYPE, type)).setup().get()
        val to = open(Type.TO)
        // Gives the list time to lay out its rows before they are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val list = to.findViewById<RecyclerView>(R.id.language_list)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Only the current target, Spanish, shows its flag, and the target picker hides the Auto
        // Detect row.
        assertEquals(listOf("Spanish"), rows.filter { it.findViewById<View>(R.id.flag).isVisible }.map { it.text(R.id.language) })
        assertFalse(to.findViewById<View>(R.id.auto_root).isVisible)
        // One click on a row sets the choice, saves it and closes the picker.
        rows.first { it.text(R.id.language) == "French" }.performClick()
        assertEquals(lang("fr"), LanguageManager.chooseTo)
        assertEquals(lang("fr"), stored("key_language_to"))
        assertTrue(to.isFinishing)
        // The on-screen back arrow takes the page's back (its event, then the back interstitial).
        val back = open(Type.TO)
        val events = FirebaseAnalytics.getInstance().events.apply { clear() }
        back.findViewById<View>(R.id.back).performClick()
        assertTrue(events.any { it.name == "scan_pge_2" })
        assertTrue(back.isFinishing)
        val from = open(Type.FROM)
        // The source picker offers Auto Detect but does not mark it while English is chosen.
        // Picking it sets auto detect, saves it and closes the picker.
        assertFalse(from.findViewById<View>(R.id.auto_flag).isVisible)
        from.findViewById<View>(R.id.auto_root).performClick()
        assertTrue(LanguageManager.isAutoDetect())
        assertEquals(LanguageManager.autoDetect, stored("key_language_from"))
        assertTrue(from.isFinishing)
    }
}
