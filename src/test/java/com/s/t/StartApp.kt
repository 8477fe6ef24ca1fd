/*
 * Steps through the app's startup by building each activity that the current one starts, until
 * MainActivity is reached or a wall-clock limit runs out. It then dumps what is visible on screen.
 */
package com.s.t

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.AdActivity
import com.s.t.ui.page.MainActivity
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start, not a test: Robolectric creates com.s.t.App from the manifest and opens the launcher activity as a user
 * would; the splash runs on (through an interstitial, if one shows) to MainActivity, whose visible texts are printed
 * and whose screen is saved as target/start-main.png. Run: mvn -q test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Resolved from the manifest's launcher entry; the !! ends the run if the package has
        // none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        println("started ${activity.javaClass.simpleName}")
        // Wall-clock limit of 60 seconds on the whole walk, so a splash that never moves on fails
        // the run instead of hanging it.
        val deadline = System.currentTimeMillis() + 60_000
        while (activity !is MainActivity && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // The short real sleep lets work on background threads move forward between the 100 ms
            // steps of the looper clock.
            Thread.sleep(10)
            // Finishing the interstitial does what a dismissal would, so the splash can go on to
            // its next activity.
            if (activity is AdActivity) activity.finish()
            // Nothing new was started on this pass, so the current activity is kept.
            val next = shadowOf(app).nextStartedActivity ?: continue
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            println("started ${activity.javaClass.simpleName}")
        }
        check(activity is MainActivity) { "MainActivity was not reached" }
        // Two more seconds of looper time let MainActivity's posted work finish before the texts
        // are read and the screen is drawn.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val root = activity.window.decorView
        printTexts(root)
        // The size comes from the layout done during setup; a zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-main.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved to ${png.absolutePath}")
    }

    private fun printTexts(view: View) {
        // isShown is false when the view or any of its ancestors is hidden, so the whole hidden
        // subtree is skipped.
        if (!view.isShown) return
        if (view is TextView && (view.text.isNotEmpty() || view.hint != null)) {
            // When the text is empty, the hint is printed instead, marked with [hint].
            println("text: ${view.text.ifEmpty { "[hint] ${view.hint}" }}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
