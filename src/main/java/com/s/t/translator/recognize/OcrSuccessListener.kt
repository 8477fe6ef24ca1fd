/*
 * Turns a successful text-recognition result into a flat list of recognized lines and resumes the
 * waiting coroutine with status 71.
 */
package com.s.t.translator.recognize

import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.text.Text
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class OcrSuccessListener(private val callback: CancellableContinuation<Pair<Int, List<RecognizeResult>?>>) :
    OnSuccessListener<Text> {
    override fun onSuccess(visionText: Text) {
        // Stays null when no text block was recognized
        var result: ArrayList<RecognizeResult>? = null
        for (block in visionText.textBlocks) {
            if (result == null) {
                result = ArrayList()
            }
            // Blocks are flattened to their lines; each line keeps its own text and bounding box,
            // and the box may be null.
            val lines = block.lines
            for (line in lines) {
                val text = line.text
                val frame = line.boundingBox
                result.add(RecognizeResult(text, frame))
            }
        }
        callback.resume(Pair(71, result))
    }
}
