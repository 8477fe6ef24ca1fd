/*
 * Lets Gson deserialize JSON arrays into List<Language> without losing the generic type.
 */
package com.s.t.data

import com.google.gson.reflect.TypeToken
import com.s.t.translator.language.Language

class LanguageListToken : TypeToken<List<Language>>()
