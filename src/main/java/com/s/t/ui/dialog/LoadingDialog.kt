/*
 * Shows a frameless, non-cancelable loading dialog with a logo that turns once every 500 ms
 * without end. showLoading dismisses any dialog still held in the shared instance before it shows
 * a new one under the tag "Loading". dismiss clears instance only while it still points to this
 * dialog, so dismissing an older dialog never drops the newer one's reference.
 */
package com.s.t.ui.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.s.t.databinding.DialogLoadingBinding
import com.s.t.ui.corner
import com.s.t.ui.dp
import com.translate.superfree.world.R

class LoadingDialog: DialogFragment() {
    companion object {
        var instance: LoadingDialog? = null

        fun showLoading(manager: FragmentManager) {
            instance?.dismiss()
            instance = LoadingDialog()
            instance?.show(manager, "Loading")
        }
    }

    lateinit var binding: DialogLoadingBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.LoadingDialog)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogLoadingBinding.inflate(inflater, container, false)
        binding.container.corner(dp(8))
        val animator = ObjectAnimator.ofFloat(binding.loadingLogo, "rotation", 0f, 360f).apply {
            duration = 500
            interpolator = LinearInterpolator()
            // Infinite repeat with linear interpolation gives a constant speed with no pause
            // between turns.
            repeatCount = ValueAnimator.INFINITE
        }
        animator.start()
        return binding.root
    }

    override fun dismiss() {
        dismissAllowingStateLoss()
        if (instance === this) instance = null
    }
}
