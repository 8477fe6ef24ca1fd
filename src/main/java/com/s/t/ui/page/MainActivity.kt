package com.s.t.ui.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.s.t.ad.AdManager
import com.s.t.ad.constants.Position
import com.s.t.ad.model.AdTag
import com.s.t.analytics.Analytics
import com.s.t.data.DataManager
import com.s.t.data.Store
import com.s.t.data.gson
import com.s.t.databinding.ActivityMainBinding
import com.s.t.refer.ReferHelper
import com.s.t.translator.language.LanguageManager
import com.s.t.ui.adapter.ResultAdapter
import com.s.t.ui.controller.KeyboardLayoutListener
import com.s.t.ui.dialog.GuideDialog
import com.s.t.ui.dialog.LoadingDialog
import com.s.t.ui.networkIsNormal
import com.s.t.ui.showToast
import com.s.t.ui.viewmodel.MainViewModel
import com.translate.superfree.world.R
import kotlin.jvm.internal.Ref

class MainActivity : AppCompatActivity() {

    companion object {
        /** Set when the app went to the background from this page; the next home show is not logged. */
        var skipHomeEvent = false

        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    private lateinit var binding: ActivityMainBinding
    private lateinit var viewModel: MainViewModel
    private val adapter = ResultAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        binding.resultList.layoutManager = LinearLayoutManager(this)
        binding.resultList.adapter = adapter
        viewModel.translatedData.observe(this) {
            adapter.listData.clear()
            adapter.listData.addAll(it)
            adapter.notifyDataSetChanged()
            if (it.isNotEmpty()) binding.resultList.scrollToPosition(it.size - 1)
        }
        viewModel.eventCodeData.observe(this) { code ->
            LoadingDialog.instance?.dismiss()
            if (code != 65) showToast(this, R.string.toast_translate_failed)
            val tag = if (code == 65) AdTag.TransSuccessI else AdTag.TransFailedI
            Analytics.adLoad(tag.event)
            if (DataManager.needShow(Position.Trans)) AdManager.show(Position.Inter, tag, this)
        }
        binding.translate.setOnClickListener {
            val text = binding.input.text?.toString().orEmpty()
            when {
                text.isBlank() -> showToast(this, R.string.toast_input_empty)
                !networkIsNormal() -> showToast(this, R.string.toast_no_network)
                else -> {
                    Analytics.useTranslate("text")
                    LoadingDialog.showLoading(supportFragmentManager)
                    viewModel.translateText(this, text)
                }
            }
        }
        binding.icSwitch.setOnClickListener {
            // Auto-detect can only be a source, so it is never swapped into the target.
            if (LanguageManager.isAutoDetect()) return@setOnClickListener
            val from = LanguageManager.chooseFrom
            LanguageManager.chooseFrom = LanguageManager.chooseTo
            LanguageManager.chooseTo = from
            Store.putString("key_language_from", gson.toJson(LanguageManager.chooseFrom))
            Store.putString("key_language_to", gson.toJson(LanguageManager.chooseTo))
            showLanguages(binding.fromLanguage, binding.toLanguage)
        }
        binding.translateOcr.setOnClickListener { startActivity(Intent(this, OcrActivity::class.java)) }
        binding.vpnContainer.setOnClickListener { startActivity(Intent(this, VpnActivity::class.java)) }
        binding.icVpn.setOnClickListener { startActivity(Intent(this, VpnActivity::class.java)) }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardLayoutListener(binding.root, Ref.IntRef().apply { element = -1 }) { shown, _ ->
                binding.bottomRoot.isVisible = !shown
            }
        )
        if (ReferHelper.isRadical && !ReferHelper.hasShowGuide) {
            ReferHelper.hasShowGuide = true
            GuideDialog.instance = GuideDialog().apply {
                onOpen = { startActivity(Intent(this@MainActivity, VpnActivity::class.java)) }
                show(supportFragmentManager, "Guide")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showLanguages(binding.fromLanguage, binding.toLanguage)
        if (skipHomeEvent) skipHomeEvent = false else Analytics.onHomeShow()
        showNativeAd(Position.Home, AdTag.HomeN, binding.adContainer)
    }
}
