/*
 * Shows a non-cancelable loading dialog with an animated image that closes itself after ten
 * seconds. show adds the dialog only when no fragment with its tag exists, so repeated calls while
 * it is visible do nothing. onViewCreated starts the animation and the countdown. onDismiss
 * cancels the countdown and stops the animation, whichever way the dialog closed. On timeout,
 * onFinishCallback runs before the dismissal.
 */
package com.dalvevan.lg.remote.ui.view

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.FragmentManager
import anim.LoadingAnimator
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.DialogLoadingBinding
import remote.common.ui.BaseBindingDialog

class LoadingDialog : BaseBindingDialog<DialogLoadingBinding>() {

    private val tag = "LoadingDialog2"

    var onFinishCallback: (()->Unit)? = null



    /**
     * Counts down 10 s in 5 s ticks; the ticks are ignored and only onFinish acts.
     */
    private val timer = object : CountDownTimer(10*1000, 5*1000){
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            onFinishCallback?.invoke()
            dismissAllowingStateLoss()
        }
    }

    fun show(fragmentManager: FragmentManager) {
        // The tag lookup prevents a second instance from being added; commitAllowingStateLoss
        // still commits after the host state has been saved.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            with(fragmentManager.beginTransaction()) {
                add(this@LoadingDialog, tag)
                commitAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancelling here stops onFinish from firing after an earlier dismissal, so
        // onFinishCallback runs only on timeout.
        timer.cancel()
        binding?.ivLoading?.let { LoadingAnimator.stop(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(false)
        binding?.ivLoading?.let { LoadingAnimator.start(it) }
        timer.start()
    }

    override fun getDialogHeight(): Int {
        return resources.getDimension(R.dimen.dp_70).toInt()
    }

    override fun getDialogWidth(): Int {
        return resources.getDimension(R.dimen.dp_70).toInt()
    }

}
