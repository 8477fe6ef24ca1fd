/*
 * Holds one recognized line of text and its optional bounding box.
 */
package com.s.t.translator.recognize

import android.graphics.Rect

class RecognizeResult(var text: String, val frame: Rect?) {
}
