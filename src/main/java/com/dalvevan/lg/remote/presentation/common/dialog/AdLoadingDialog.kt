package com.dalvevan.lg.remote.presentation.common.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.dalvevan.lg.remote.databinding.DialogAdLoadingBinding
import remote.common.ui.BaseBindingDialog

/**
 * The loading dialog shown before an interstitial (the newer copy of ui.dialog.AdLoadingDialog):
 * after its countdown it closes through [dismissListener] and then runs [resultListener], which
 * shows the loaded ad or lets the caller's flow go on.
 */
class AdLoadingDialog : BaseBindingDialog<DialogAdLoadingBinding>() {
    var resultListener: (() -> Any?)? = null
    var dismissListener: (() -> Unit)? = null
    var countDownTimer: CountDownTimer? = null

    private fun newTimer(millis: Long) = object : CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // Dismissing first means the loading dialog is gone before the listener runs.
            dismissListener?.invoke()
            resultListener?.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 2000 ms on a first show; after recreation the wait is 1000 ms.
        countDownTimer = newTimer(if (savedInstanceState != null) 1000 else 2000)
        dialog?.setCancelable(false)
    }

    fun safeDismiss() {
        countDownTimer?.cancel()
        dismissSafely()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.lvLoading?.visibility = View.GONE
    }

    /**
     * Cancelling on pause and calling start() in onStart restarts the full countdown, so each
     * time the dialog comes back it waits the whole duration again.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
    }

    override fun onStart() {
        super.onStart()
        countDownTimer?.start()
    }
}
