package com.s.t.ui.page

import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.s.t.ad.AdManager
import com.s.t.ad.constants.Position
import com.s.t.ad.loader.AdmobLoader
import com.s.t.ad.model.AdTag
import com.s.t.analytics.Analytics
import com.s.t.data.DataManager
import com.s.t.tba.TbaHelper
import com.s.t.translator.language.LanguageManager
import com.s.t.translator.language.Type
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The screen's native ad, as LanguageActivity.onResume shows its own: half a second after resuming,
 * only if still resumed and the position is on.
 */
internal fun AppCompatActivity.showNativeAd(position: Position, tag: AdTag, container: FrameLayout) {
    lifecycleScope.launch {
        delay(500)
        if (lifecycle.currentState < Lifecycle.State.RESUMED) return@launch
        TbaHelper.uploadSession()
        Analytics.adLoad(tag.event)
        if (!DataManager.needShow(position)) return@launch
        AdManager.request(Position.Native)?.join()
        AdmobLoader.onNativeImpression = {
            Analytics.adImpression(tag.event)
        }
        AdManager.show(Position.Native, tag, this@showNativeAd, null, container)
    }
}

/**
 * Shows the chosen source and target languages; each label opens LanguageActivity for its side.
 */
internal fun AppCompatActivity.showLanguages(from: TextView, to: TextView) {
    from.text = LanguageManager.chooseFrom.language
    to.text = LanguageManager.chooseTo.language
    from.setOnClickListener {
        startActivity(Intent(this, LanguageActivity::class.java).putExtra(LanguageActivity.KEY_TYPE, Type.FROM))
    }
    to.setOnClickListener {
        startActivity(Intent(this, LanguageActivity::class.java).putExtra(LanguageActivity.KEY_TYPE, Type.TO))
    }
}
