/*
 * Shows a frameless guide dialog that cannot be cancelled by back or outside touch. Its cancel
 * button stays disabled while a five-second countdown runs in its label. Each button logs through
 * its own log object, calls the matching optional callback and dismisses while allowing state
 * loss.
 */
package com.s.t.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.s.t.databinding.DialogGuideBinding
import com.s.t.ui.corner
import com.s.t.ui.dp
import com.translate.superfree.world.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal class GuideDialog : DialogFragment() {
    var onCancel: (() -> Unit)? = null
    var onOpen: (() -> Unit)? = null
    lateinit var binding: DialogGuideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.LoadingDialog)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogGuideBinding.inflate(inflater, container, false)
        binding.container.corner(dp(12))
        binding.open.corner(dp(12))
        // Enabled only when the countdown in onResume finishes.
        binding.cancel.isEnabled = false
        return binding.root
    }

    override fun dismiss() {
        // Avoids the IllegalStateException that dismiss() throws after state is saved, e.g. when a
        // button is tapped as the host goes to the background.
        dismissAllowingStateLoss()
    }

    private var countdown: Job? = null

    override fun onResume() {
        super.onResume()
        // Counts 5 down to 1, one second each. Started on the first resume; it waits while paused.
        if (countdown == null) countdown = lifecycleScope.launchWhenResumed {
            for (i in 5 downTo 1) {
                binding.cancel.text = "${i}s"
                delay(1000L)
            }
            binding.cancel.text = "Cancel"
            binding.cancel.isEnabled = true
        }
        // Listeners are set again on every resume; each assignment replaces the previous one, so
        // handlers do not stack.
        binding.cancel.setOnClickListener {
            GuideDialogCancelLog.invoke(Bundle())
            onCancel?.invoke()
            dismiss()
        }
        binding.open.setOnClickListener {
            GuideDialogOpenLog.invoke(Bundle())
            onOpen?.invoke()
            dismiss()
        }
    }

    companion object {
        var instance: GuideDialog? = null
    }
}
