/*
 * Animates a ProgressBar from its current progress to a target value over a given duration,
 * remembering the latest animator for each bar in a shared SparseArray keyed by the bar's hash
 * code; an optional callback runs when that animation ends.
 */
package com.s.t.ui.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.util.SparseArray
import android.widget.ProgressBar

internal class Anim {
    companion object {
        val animRefs = SparseArray<Animator>()

        fun doProgressAnim(
            bar: ProgressBar,
            targetProgress: Int,
            duration: Long,
            onEnd: (() -> Unit)?
        ) {
            val hashCode = bar.hashCode()
            // The previous animator on the same bar is paused, not ended, so its onEnd does not
            // fire here.
            animRefs[hashCode]?.pause()
            val animator = ObjectAnimator.ofInt(bar, "progress", bar.progress, targetProgress)
            animator.duration = duration
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {}
            })
            animator.start()
            animRefs.put(hashCode, animator)
        }
    }
}
