package com.s.t.translator.language

import com.s.t.App
import com.s.t.data.LanguageListToken
import com.s.t.data.Store
import com.s.t.data.gson
import com.translate.superfree.world.R
import java.util.Locale

object LanguageManager {

    /**
     * Read once from res/raw/languages.json.
     */
    val languageList: List<Language> =
        App.context.resources.openRawResource(R.raw.languages).bufferedReader().use {
            gson.fromJson(it, LanguageListToken())
        }

    val autoDetect = Language("Auto Detect", "auto", "auto")

    // The stored choice wins; otherwise the device language (English when not in the list).
    var chooseFrom: Language = Store.getString("key_language_from", null)
        ?.let { gson.fromJson(it, Language::class.java) } ?: getLanguageFromLocale(Locale.getDefault())

    // The stored choice wins; otherwise Spanish, or the first other language when the source is Spanish.
    var chooseTo: Language = Store.getString("key_language_to", null)
        ?.let { gson.fromJson(it, Language::class.java) }
        ?: languageList.firstOrNull { it.mlCode == "es" && it != chooseFrom } ?: languageList.first { it != chooseFrom }

    fun isAutoDetect() = chooseFrom == autoDetect

    fun getLanguageFromLocale(locale: Locale): Language =
        languageList.find { it.mlCode == locale.language } ?: languageList.first { it.mlCode == "en" }
}
