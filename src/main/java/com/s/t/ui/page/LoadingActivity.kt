/*
 * Shows a fullscreen splash screen with a progress bar and then hands off to the main screen.
 * onCreate builds the view binding and, once the activity is resumed, animates the bar toward 7777
 * while waiting for a minimum delay and, when the loading position allows, an interstitial
 * request. A second, short animation then calls closeLoading, which shows the interstitial if
 * allowed. The main screen opens only when startMain is set and the app is not in the background,
 * and the activity finishes either way.
 */
package com.s.t.ui.page

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.s.t.ad.AdManager
import com.s.t.ad.constants.Position
import com.s.t.ad.model.AdTag
import com.s.t.analytics.Analytics
import com.s.t.data.DataManager
import com.s.t.databinding.ItemLanguageBinding
import com.s.t.tba.TbaHelper
import com.s.t.ui.anim.Anim
import com.s.t.ui.controller.ActivityController
import com.translate.superfree.world.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingActivity : AppCompatActivity() {

    lateinit var binding: ItemLanguageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reports a session each time the activity is created, before any layout is set.
        TbaHelper.uploadSession()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val view = layoutInflater.inflate(R.layout.activity_loading, null, false)
        // id of the first required view that could not be found
        var missingId = R.id.logo
        val logo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.logo)
        if (logo != null) {
            missingId = R.id.progress
            val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
            if (progress != null) {
                // The progress bar is stored in the binding's language field, which is why the
                // blocks below cast it back to ProgressBar.
                binding = ItemLanguageBinding(view as ConstraintLayout, logo, progress)
                setContentView(binding.root)
                // The block runs only while the activity is resumed and is suspended when it is
                // paused.
                lifecycleScope.launchWhenResumed {
                    (binding.language as ProgressBar).apply {
                        // The max matches the target passed to doProgressAnim, so a finished
                        // animation fills the bar.
                        max = 7777
                        Anim.doProgressAnim(this, 7777, 10_000L) {
                            closeLoading()
                        }
                    }
                    // Waits for both children, so the next step starts after the longer of them:
                    // about 1.5 s when no ad is needed, otherwise at least 1.5 s and at least 500
                    // ms plus the request time.
                    coroutineScope {
                        launch {
                            delay(1500)
                        }
                        launch {
                            Analytics.adLoad("1")
                            // Returning here skips both the delay and the ad request.
                            if (!DataManager.needShow(Position.Loading)) {
                                return@launch
                            }
                            delay(500)
                            // A null job means there is nothing to wait for.
                            AdManager.request(Position.Inter)?.join()
                        }
                    }
                    (binding.language as ProgressBar).apply {
                        // Replaces the ten-second animation with a 500 ms one, so the bar finishes
                        // quickly once the waits are over.
                        Anim.doProgressAnim(this, 7777, 500L) {
                            closeLoading()
                        }
                    }
                }
                return
            }
        }
        // Reached only when a required view is missing; missingId names the first view that was
        // not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun closeLoading() {
        // 判断是否可以显示插屏
        if (DataManager.needShow(Position.Loading)) {
            // 展示
            AdManager.show(Position.Inter, AdTag.Loading, this, {
                // 打开main页面
                if (ActivityController.startMain && !ActivityController.appInBackground()) {
                    MainActivity.start(this@LoadingActivity)
                }
                finish()
            })
        } else {
            // 打开main页面
            if (ActivityController.startMain && !ActivityController.appInBackground()) {
                startActivity(
                    Intent(
                        this@LoadingActivity,
                        MainActivity::class.java
                    )
                )
            }
            finish()
        }
    }

    /**
     * Back presses are ignored, so the splash cannot be dismissed early.
     */
    override fun onBackPressed() {
        // 无响应
    }

    /**
     * A new intent skips the rest of the loading and goes straight to the main screen under the
     * same condition as closeLoading.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 打开main页面
        if (ActivityController.startMain && !ActivityController.appInBackground()) {
            startActivity(
                Intent(
                    this@LoadingActivity,
                    MainActivity::class.java
                )
            )
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the background.
        Analytics.logEvent("start_2") { }
    }

}
