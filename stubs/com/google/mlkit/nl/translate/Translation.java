// Stands in for ML Kit's Translation (com.google.mlkit.nl.translate): gives a Translator whose work
// is handed to Debian's apertium.
package com.google.mlkit.nl.translate;

public final class Translation {
    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new Translator(options);
    }
}
