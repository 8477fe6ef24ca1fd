package com.s.t.translator.language

/**
 * Which side of the translation a language is picked for.
 */
enum class Type {
    FROM, TO
}
