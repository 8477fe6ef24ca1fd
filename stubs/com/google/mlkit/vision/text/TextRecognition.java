// Stands in for ML Kit's TextRecognition (com.google.mlkit.vision.text): gives a TextRecognizer
// whose work is handed to Debian's tesseract.
package com.google.mlkit.vision.text;

public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer();
    }
}
