// Stands in for ML Kit's InputImage (com.google.mlkit.vision.common): an upright bitmap for the
// text recognizer, which hands the pixels to Debian's tesseract.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public final class InputImage {
    private final Bitmap bitmap;

    private InputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The bitmap must be upright: its only caller passes rotationDegrees 0. */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap);
    }

    /** The upright bitmap. */
    public Bitmap getBitmapInternal() {
        return bitmap;
    }
}
