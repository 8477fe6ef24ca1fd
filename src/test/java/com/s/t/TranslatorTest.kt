/*
 * Calls Translator.translateText and translateTextList from a LanguageActivity host and checks the
 * code that comes back first, the translated result, and whether a WebTranslator page was started.
 * The web path is followed by hand: the page's callback is found in WebTranslator.callbacks under
 * the intent's callbackKey, and the page's JavaScript polls are answered through the shadow
 * WebView.
 */
package com.s.t

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.webkit.WebView
import com.s.t.translator.Translator
import com.s.t.translator.language.Language
import com.s.t.translator.language.LanguageManager
import com.s.t.translator.recognize.RecognizeResult
import com.s.t.translator.result.TranslatorType
import com.s.t.translator.translator.WebTranslator
import com.s.t.ui.page.LanguageActivity
import com.translate.superfree.world.R
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class TranslatorTest {
    /**
     * first throws NoSuchElementException if no language has this mlCode.
     */
    private fun lang(c: String) = LanguageManager.languageList.first { it.mlCode == c }
    private val en get() = lang("en")
    private val es get() = lang("es")
    /**
     * Read once when the test instance is built, not on each use.
     */
    private val auto = LanguageManager.autoDetect
    private lateinit var act: Activity
    /**
     * Each call takes the started intent out of the shadow, so it sees only activities started
     * since the previous call.
     */
    private fun started() = shadowOf(act).nextStartedActivity
    private fun tr(text: String, from: Language, to: Language = es) =
        runOffMain { Translator.translateText(act, text, from, to, this) }

    @Before
    fun open() {
        act = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
    }

    @Test
    fun sameUndetectedAndLocal() {
        LanguageManager.chooseFrom = en
        // With the same source and target language, the code is 65 and there is no result.
        assertEquals(65 to null, tr("hello", en, en))
        val (c, r) = tr("hello world, how are you", en)
        assertEquals(65, c)
        assertEquals("hola Mundo, cómo eres", r!!.toText)
        assertEquals(TranslatorType.ML, r.translatorType)
        assertNull(started())
        LanguageManager.chooseFrom = auto
        // Digits with auto detection give 69, no result, and no web page.
        assertEquals(69 to null, tr("12345", auto))
        assertNull(started())
        val (c2, r2) = tr("hello world, how are you", auto)
        assertEquals(65, c2)
        assertEquals(en, r2!!.from)
        assertEquals("hola Mundo, cómo eres", r2.toText)
        // The detected pair (en-es) has its model, so no web page opens; en-de has none.
        assertNull(started())
        assertEquals(67 to null, tr("hello world, how are you", auto, lang("de")))
        // In the started URL, from= is empty and to=de.
        assertTrue(started().getStringExtra("loadUrl")!!.endsWith("&from=&to=de"))
    }

    @Test
    fun noModelOpensWebPage() {
        LanguageManager.chooseFrom = en
        assertEquals(67 to null, tr("good morning & bye", en, lang("de")))
        val i = started()
        val key = i.getIntExtra("callbackKey", 0)
        // The text is form-encoded in the query: spaces become + and & becomes %26.
        assertEquals("https://www.bing.com/translator/?ref=TThis&text=good+morning+%26+bye&from=en&to=de",
            i.getStringExtra("loadUrl"))
        assertNotNull(WebTranslator.callbacks[key])
        var got: String? = null
        // Swaps in a callback that records the text the page delivers.
        WebTranslator.callbacks.put(key) { got = it }
        val page = Robolectric.buildActivity(WebTranslator::class.java, i).setup().get()
        val view = page.findViewById<WebView>(R.id.web_view)
        val web = shadowOf(view)
        assertEquals(i.getStringExtra("loadUrl"), web.lastLoadedUrl)
        // The shadow WebView loads nothing, so page completion is triggered by hand to start the
        // polling.
        web.webViewClient.onPageFinished(view, web.lastLoadedUrl)
        idleMainLooper(1, SECONDS)
        assertTrue(web.lastEvaluatedJavascript.contains("tta_output_ta"))
        val poll = web.lastEvaluatedJavascriptCallback
        // A reply of only " ..." delivers nothing and keeps the page open.
        poll.onReceiveValue("\" ...\"")
        assertNull(got)
        assertFalse(page.isFinishing)
        idleMainLooper(1, SECONDS)
        // After another second a new poll has been evaluated, with a new callback.
        assertNotSame(poll, web.lastEvaluatedJavascriptCallback)
        // A missing or still empty field is no result; the reply is JSON, decoded.
        for (pending in listOf("null", "\"\"")) web.lastEvaluatedJavascriptCallback.onReceiveValue(pending)
        assertNull(got)
        assertFalse(page.isFinishing)
        web.lastEvaluatedJavascriptCallback.onReceiveValue("\"Guten \\\"Morgen\\\"\\nTsch\\u00fcss\"")
        assertEquals("Guten \"Morgen\"\nTschüss", got)
        assertTrue(page.isFinishing)
        // After delivery, the callback is removed from the map.
        assertNull(WebTranslator.callbacks[key])
        val other = Robolectric.buildActivity(WebTranslator::class.java,
            Intent(act, WebTranslator::class.java).putExtra("callbackKey", 3)).setup().get()
        // Finishes any open page, including one opened under a callbackKey that has no callback
        // registered.
        WebTranslator.clearWebActivity()
        idleMainLooper()
        assertTrue(other.isFinishing)
    }

    @Test
    fun listKeepsUntranslatedLines() {
        LanguageManager.chooseFrom = auto
        val box = Rect(1, 2, 3, 4)
        val lines = listOf(RecognizeResult("12345", null), RecognizeResult("hello world, how are you", box))
        // Digits with no frame and a sentence with a frame, translated from auto detection into
        // Spanish.
        val r = runOffMain { Translator.translateTextList(act, lines, auto, es, this) }
        assertEquals(65, r.first)
        val o = r.second!!
        // The digits line is kept as it is, and each translated line keeps its source's frame
        // instance.
        assertEquals(listOf("12345", "hola Mundo, cómo eres"), o.toText.map { it.text })
        assertSame(box, o.toText[1].frame)
        assertEquals("hello world, how are you", o.fromText[1].text)
        assertEquals(TranslatorType.ML_WEB, o.translatorType)
    }
}
