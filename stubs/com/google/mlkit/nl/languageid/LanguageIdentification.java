// Stands in for ML Kit's LanguageIdentification (com.google.mlkit.nl.languageid): gives a
// LanguageIdentifier whose work is handed to the lingua detector (com.github.pemistahl:lingua).
package com.google.mlkit.nl.languageid;

public final class LanguageIdentification {
    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}
