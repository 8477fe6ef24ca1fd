package com.s.t.translator.recognize

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.suspendCancellableCoroutine

object OcrRecognizer {

    /**
     * Recognizes the text lines of an upright bitmap: 71 with the lines (null when none), or 72.
     */
    suspend fun process(bitmap: Bitmap): Pair<Int, List<RecognizeResult>?> =
        suspendCancellableCoroutine { callback ->
            TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                .process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener(OcrSuccessListener(callback))
                .addOnFailureListener(OcrFailureListener(callback))
        }
}
