/*
 * Lets the user pick the source or target translation language from a list. The choice is stored
 * in LanguageManager, saved as JSON through Store, and then the screen closes. The Type read from
 * the intent decides which selection is shown, changed and scrolled to, and only FROM shows the
 * auto-detect row. Back navigation goes through onBackPressed, which may show an interstitial ad
 * first. onResume waits 500 ms and, if the screen is still resumed, uploads a session and may load
 * a native ad into adContainer.
 */
package com.s.t.ui.page

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.s.t.ad.AdManager
import com.s.t.ad.constants.Position
import com.s.t.ad.loader.AdmobLoader
import com.s.t.ad.model.AdTag
import com.s.t.analytics.Analytics
import com.s.t.data.DataManager
import com.s.t.data.Store
import com.s.t.data.gson
import com.s.t.databinding.ActivityLanguageBinding
import com.s.t.tba.TbaHelper
import com.s.t.translator.language.Language
import com.s.t.translator.language.LanguageManager
import com.s.t.translator.language.Type
import com.s.t.ui.adapter.LanguageAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LanguageActivity : AppCompatActivity() {

    /**
     * Defaults to FROM and is replaced in onCreate by the intent extra.
     */
    private var type: Type = Type.FROM

    companion object {
        const val KEY_TYPE = ""
    }

    private lateinit var adapter: LanguageAdapter

    private lateinit var binding: ActivityLanguageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The safe cast makes a missing or wrongly typed extra fall back to FROM instead of
        // throwing.
        type = intent?.getSerializableExtra(KEY_TYPE) as? Type ?: Type.FROM
        val list = LanguageManager.languageList
        val selected = when (type) {
            Type.TO -> LanguageManager.chooseTo
            else -> LanguageManager.chooseFrom
        }
        // The click callback writes the language to the slot matching type, saves it under that
        // slot's key, and calls finish directly, so the back ad in onBackPressed is skipped.
        adapter = LanguageAdapter(list, selected) { language: Language ->
            when (type) {
                Type.TO -> {
                    LanguageManager.chooseTo = language
                    Store.putString("key_language_to", gson.toJson(LanguageManager.chooseTo))
                }

                else -> {
                    LanguageManager.chooseFrom = language
                    Store.putString("key_language_from", gson.toJson(LanguageManager.chooseFrom))
                }
            }
            finish()
        }
        // Requested up front so the interstitial may be ready when onBackPressed shows
        // Position.Inter.
        AdManager.request(Position.Inter)
        binding.autoRoot.isVisible = type == Type.FROM
        binding.autoFlag.isVisible = LanguageManager.isAutoDetect()
        binding.back.setOnClickListener {
            onBackPressed()
        }
        binding.languageList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.languageList.adapter = adapter
        binding.autoRoot.setOnClickListener {
            LanguageManager.chooseFrom = LanguageManager.autoDetect
            Store.putString("key_language_from", gson.toJson(LanguageManager.chooseFrom))
            // Calls the dispatcher directly, bypassing the overridden onBackPressed and its ad.
            onBackPressedDispatcher.onBackPressed()
        }
        // Runs once resumed. With auto-detect selected it scrolls to position 0, and otherwise to
        // the current selection's index in languageList.
        lifecycleScope.launchWhenResumed {
            binding.languageList.scrollToPosition(
                when (type) {
                    Type.TO -> LanguageManager.languageList.indexOf(
                        LanguageManager.chooseTo
                    )

                    else -> if (LanguageManager.chooseFrom == LanguageManager.autoDetect) 0 else LanguageManager.languageList.indexOf(
                        LanguageManager.chooseFrom
                    )
                }
            )
        }
        val bundle = Bundle()
        TbaHelper.uploadEvent("select", "super", "")
        Analytics.logger.logEvent("select", bundle)
    }

    override fun onBackPressed() {
        Analytics.onBackHome()
        Analytics.adLoad("7")
        // When an ad is due, leaving happens only through the callback given to AdManager.show.
        if (DataManager.needShow(Position.Back)) {
            AdManager.show(
                Position.Inter,
                AdTag.BackI,
                this,
                {
                    onBackPressedDispatcher.onBackPressed()
                },
            )
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            delay(500)
            // Skips all work if the activity stopped being resumed during the delay.
            if (lifecycle.currentState < Lifecycle.State.RESUMED) return@launch
            TbaHelper.uploadSession()
            Analytics.adLoad("11")
            if (!DataManager.needShow(Position.Language)) return@launch
            // join waits for the native request to finish before showing, and ?. skips the wait
            // when request returns null.
            AdManager.request(Position.Native)?.join()
            // This replaces the global impression handler, so later native impressions are logged
            // as "11".
            AdmobLoader.onNativeImpression = {
                Analytics.adImpression("11")
            }
            AdManager.show(Position.Native, AdTag.LanguageN, this@LanguageActivity, null, binding.adContainer)
        }
    }

}
