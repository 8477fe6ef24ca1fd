package com.s.t.translator.language

/**
 * A language by display name, ML Kit code and Bing code; equal when all three are equal.
 */
data class Language(val language: String, val mlCode: String, val bingCode: String)
