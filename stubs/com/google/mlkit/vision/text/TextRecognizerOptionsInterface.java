// Stands in for ML Kit's TextRecognizerOptionsInterface (com.google.mlkit.vision.text): the options
// type TextRecognition.getClient takes; recognition goes to Debian's tesseract.
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
