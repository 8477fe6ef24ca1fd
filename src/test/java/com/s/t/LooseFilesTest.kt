/*
 * Calls classes under library package names directly with hand-built inputs and pins their
 * results. It covers Strs string merging, size reading and SEI parsing; CalleeHandler escaping,
 * color layering, list mapping and color lookup; and executor rejection, byte packing and a shared
 * options instance in the zzn and zzs helpers. MutablePair is tested in four roles: pair equality,
 * task-completion cleanup, queue-row bookkeeping and cached flag lookup. A final test checks how a
 * Lottie text keyframe applies a string callback.
 */
package com.s.t

import android.graphics.Color
import androidx.core.provider.CalleeHandler
import androidx.core.util.Pair
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation
import com.airbnb.lottie.model.DocumentData
import com.airbnb.lottie.model.MutablePair
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.LottieValueCallback
import com.google.android.gms.common.api.internal.zaaa
import com.google.android.gms.internal.ads.zzamf
import com.google.android.gms.internal.ads.zzgex
import com.google.android.gms.internal.ads.zzox
import com.google.android.gms.internal.clearcut.zzab
import com.google.android.gms.internal.clearcut.zzae
import com.google.android.gms.internal.mlkit_vision_text_common.zzbs
import com.google.android.gms.internal.mlkit_vision_text_common.zzbu
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.measurement.internal.zzer
import com.google.android.gms.measurement.internal.zzks
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.common.sdkinternal.zzn
import com.google.mlkit.common.sdkinternal.zzs
import com.google.mlkit.vision.text.zza
import java.util.LinkedList
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import androidx.coordinatorlayout.`R$styleable` as Styleable
import androidx.startup.`R$string` as Strs

@RunWith(RobolectricTestRunner::class)
class LooseFilesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Builds a ByteArray from ints so values such as 255 or 0x80 need no casts; each value keeps
     * only its low 8 bits.
     */
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun stringsAndSei() {
        // mergeStrings interleaves its arguments starting with the first. The first must be as
        // long as the second or one character longer; any other difference in length throws.
        assertEquals("abcde", Strs.mergeStrings("ace", "bd"))
        assertEquals("aabb", Strs.mergeStrings("ab", "ab"))
        assertThrows(IllegalArgumentException::class.java) { Strs.mergeStrings("a", "abc") }
        assertThrows(IllegalArgumentException::class.java) { Strs.mergeStrings("abc", "a") }
        // The bytes 255, 255, 10 give 520, their sum, while a lone 255 with nothing after it gives
        // -1.
        assertEquals(520, Strs.readExtendedSize(zzamf(bytes(255, 255, 10))))
        assertEquals(-1, Strs.readExtendedSize(zzamf(bytes(255))))

        val got = mutableListOf<String>()
        // Records each zzy call as the list of bytes it read, and each zzv call as
        // timeUs/flags/size/offset.
        val out = object : zzox {
            override fun zzy(data: zzamf, length: Int) = List(length) { data.zzn().toByte() }.let { got += it.toString() }
            override fun zzv(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: Any?) { got += "$timeUs/$flags/$size/$offset" }
        }
        // type 4, size 16: country 181, provider 49, "GA94", data type 3, flags 0x42 (2 entries), skipped byte, 6 caption bytes
        val sei = bytes(4, 16, 181, 0, 49, 0x47, 0x41, 0x39, 0x34, 3, 0x42, 0xFF, 1, 2, 3, 4, 5, 6, 0x80)
        // Every output in the array receives the same six payload bytes, followed by one zzv call
        // with time 7, flags 1, size 6 and offset 0.
        Strs.parseSeiMessages(7, zzamf(sei), arrayOf(out, out))
        val caption = "[1, 2, 3, 4, 5, 6]"
        assertEquals(listOf(caption, "7/1/6/0", caption, "7/1/6/0"), got)
        got.clear()
        // With this time value the payload is still written, but no zzv call follows.
        Strs.parseSeiMessages(-9223372036854775807L, zzamf(sei), arrayOf(out))
        assertEquals(listOf(caption), got)
        got.clear()
        // The declared size of 50 is larger than the bytes present. Parsing then leaves zzd() at 0
        // and writes nothing to the output.
        val bad = zzamf(bytes(4, 50, 181, 0, 49, 3))
        Strs.parseSeiMessages(7, bad, arrayOf(out))
        assertEquals(0, bad.zzd())
        assertTrue(got.isEmpty())

        // Pins the exact attribute id arrays of the CoordinatorLayout styleables.
        assertArrayEquals(intArrayOf(2130969105, 2130969475), Styleable.CoordinatorLayout)
        assertArrayEquals(intArrayOf(16842931, 2130969115, 2130969116, 2130969117, 2130969166, 2130969176, 2130969177), Styleable.CoordinatorLayout_Layout)
    }

    @Test
    fun calleeHandler() {
        // Quote, apostrophe, backslash and the control bytes 7 to 13 come out as backslash
        // escapes. The bytes ~ and space stay as they are, and 0, 255 and 127 become three-digit
        // octal.
        assertEquals("\\\"\\'\\\\\\a\\b\\t\\n\\v\\f\\r~ \\000\\377\\177",
            CalleeHandler.escapeBytes(zzgex(bytes(34, 39, 92, 7, 8, 9, 10, 11, 12, 13, 126, 32, 0, -1, 127))))
        // Expects 155 per channel: black at alpha 200 scaled by 0.5 is alpha 100, and 100 over
        // white leaves 255 − 100.
        assertEquals(Color.rgb(155, 155, 155), CalleeHandler.layer(Color.WHITE, Color.argb(200, 0, 0, 0), 0.5f))
        val twice = zzu<Int, Int> { it * 2 }
        // A random-access source gets a zzbs result and a LinkedList a zzbu one; both read back as
        // the doubled values.
        val ra = CalleeHandler.transformList(arrayListOf(1, 2), twice)
        val seq = CalleeHandler.transformList(LinkedList(listOf(1, 2)), twice)
        assertTrue(ra is zzbs<*, *>)
        assertTrue(seq is zzbu<*, *>)
        assertEquals(listOf(2, 4), ra)
        assertEquals(listOf(2, 4), seq)
        // An attribute that yields no color from the app's theme returns the given default, 7.
        assertEquals(7, CalleeHandler.getColor(app, android.R.attr.fontProviderAuthority, 7))
    }

    @Test
    fun mlkitInternals() {
        val e = RejectedExecutionException("full")
        val token = com.google.android.gms.tasks.zzb()
        fun reject(): TaskCompletionSource<Any> {
            val src = TaskCompletionSource<Any>()
            // The wrapped executor rejects every task, and execute rethrows that same exception.
            // While the token is live, the task source fails with it. Once the token has been
            // cancelled, the task is cancelled instead and carries no exception.
            val ex = zzn(Executor { throw e }, token, zza(src.zza), src)
            assertSame(e, assertThrows(RejectedExecutionException::class.java) { ex.execute {} })
            return src
        }
        val failed = reject().task
        assertSame(e, failed.exception)
        assertFalse(failed.isCanceled)
        token.cancel()
        val cancelled = reject().task
        assertTrue(cancelled.isCanceled)
        assertNull(cancelled.exception)

        // zzs.zza throws IllegalArgumentException with the given message when the first argument
        // is null.
        assertEquals("msg", assertThrows(IllegalArgumentException::class.java) { zzs.zza(null, "msg") }.message)
        val buf = ByteArray(6)
        // Writes the low 32 bits, 0x80000001, at offset 1 with the least significant byte first,
        // so the top bit of 0x1_8000_0001 is dropped. zzb reads these bytes back unsigned as
        // 2147483649.
        zzs.zzd(buf, 0x1_8000_0001L, 1)
        assertArrayEquals(bytes(0, 1, 0, 0, 0x80, 0), buf)
        assertEquals(2147483649L, zzs.zzb(buf, 1))
        // zzb() with no arguments returns one shared instance whose options are named common.
        val common = zzs.zzb()
        assertSame(common, zzs.zzb())
        assertEquals("common", common.options.name)
    }

    @Test
    fun mutablePair() {
        // MutablePair equals, hashes and prints like an androidx Pair holding the same two values,
        // including a null second value.
        val p = MutablePair<String>().apply { first = "a" }
        assertTrue(p.equals(Pair<String?, String?>("a", null)))
        assertFalse(p.equals(Pair("a", "b")))
        assertEquals(Pair<String?, String?>("a", null).hashCode(), p.hashCode())
        assertEquals(Pair<String?, String?>("a", null).toString(), p.toString())

        val calls = zaaa()
        val src = TaskCompletionSource<Any>()
        calls.zab.add(src)
        // Used as a completion listener, it removes its task source from calls.zab once the task
        // completes; the listener runs after the main looper is idled.
        src.task.addOnCompleteListener(MutablePair<Any>(calls, src))
        src.setResult(1)
        ShadowLooper.idleMainLooper()
        assertTrue(calls.zab.isEmpty())

        val service = zzks(app, zzer(app, "http://127.0.0.1:9/"))
        val db = service.zze.zzh()
        db.execSQL("INSERT INTO queue (app_id, data) VALUES ('app', x'00')")
        val row = listOf(1L)
        service.zzy = row
        // A status of 500 raises the queued row's retry_count to 1 and leaves zzk.zzd positive.
        // After zzy is set again, a status of 200 deletes the row and brings zzk.zzd back to 0.
        MutablePair<Any>(service, "app").zza("app", 500, null, null, null)
        assertEquals(1L, db.compileStatement("SELECT retry_count FROM queue").simpleQueryForLong())
        assertTrue(service.zzk.zzd.zza() > 0)
        service.zzy = row
        MutablePair<Any>(service, "app").zza("app", 200, null, null, null)
        assertEquals(0L, db.compileStatement("SELECT COUNT(*) FROM queue").simpleQueryForLong())
        assertEquals(0L, service.zzk.zzd.zza())

        val flags = mutableMapOf("f" to "1")
        // The first zzp() result is cached, so the later change to the map is not seen until
        // debug_disable_caching is set to true. The property is cleared afterwards so it does not
        // carry into other tests.
        val lookup = MutablePair<Any>(zzae("f"), zzab(flags))
        assertEquals("1", lookup.zzp())
        flags["f"] = "2"
        assertEquals("1", lookup.zzp())
        System.setProperty("gms:phenotype:phenotype_flag:debug_disable_caching", "true")
        assertEquals("2", lookup.zzp())
        System.clearProperty("gms:phenotype:phenotype_flag:debug_disable_caching")
    }

    @Test
    fun textKeyframeCallback() {
        val anim = TextKeyframeAnimation()
        anim.setStringValueCallback(object : LottieValueCallback<String>() {
            // The returned string shows which start value, end value and progress the callback was
            // given.
            override fun getValue(f: LottieFrameInfo<String>) = "${f.startValue}>${f.endValue}@${f.interpolatedKeyframeProgress}"
        })
        val frame = LottieFrameInfo<DocumentData>().apply {
            startValue = DocumentData().apply { text = "a"; fontName = "A"; size = 1f }
            endValue = DocumentData().apply { text = "b"; fontName = "B"; size = 2f }
            interpolatedKeyframeProgress = 0.99f
        }
        // Below progress 1 the text comes from the callback, but the font and size come from the
        // start document. At progress 1 they come from the end document, and the same DocumentData
        // instance is returned both times.
        val d = anim.getValue(frame)
        assertEquals(listOf("a>b@0.99", "A", 1f), listOf(d.text, d.fontName, d.size))
        frame.interpolatedKeyframeProgress = 1f
        assertSame(d, anim.getValue(frame))
        assertEquals(listOf("a>b@1.0", "B", 2f), listOf(d.text, d.fontName, d.size))
    }
}
