package com.dalvevan.lg.remote.presentation.common.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.fragment.app.FragmentManager

import com.dalvevan.lg.remote.databinding.DialogAdLoadingBinding

import remote.common.ui.BaseBindingDialog

/**
 * A dialog that displays a loading indicator before an ad is shown. When its countdown ends it
 * closes through [dismissListener] (or itself) and then runs [resultListener], which shows the
 * loaded interstitial or lets the caller's flow go on.
 */
class AdLoadingDialog : BaseBindingDialog<DialogAdLoadingBinding>() {

    var countDownTimerFinishListener: (() -> Unit)? = null
    var countDownTimer: CountDownTimer? = null

    var resultListener: (() -> Any?)? = null
        set(value) {
            field = value
            if (value != null) setCountDownFinishListener { value() }
        }
    var dismissListener: (() -> Unit)? = null

    /** Stops the countdown and closes the dialog, whatever the fragment state. */
    fun safeDismiss() {
        countDownTimer?.cancel()
        dismissSafely()
    }

    /**
     * Sets the listener to be called when the countdown timer finishes.
     *
     * @param countdownFinish The function to be called when the countdown finishes.
     */
    fun setCountDownFinishListener(countdownFinish: () -> Unit) {
        countDownTimerFinishListener = countdownFinish
        // 2000 ms total with 1000 ms ticks; onTick is unused, so the listener fires about 2 s
        // after onStart.
        countDownTimer = object : CountDownTimer(2000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Dismissing first means the loading dialog is gone before the listener runs.
                dismissListener?.invoke() ?: dismiss()
                countDownTimerFinishListener?.invoke()
            }
        }
    }

    /**
     * Shows the dialog safely.
     *
     * @param fragmentManager The fragment manager used to show the dialog.
     */
    fun showSafely(fragmentManager: FragmentManager) {
        val tag = "AdLoadingDialog"
        // The tag check stops a second copy from being added. Once state is saved, nothing is
        // shown at all.
        if (fragmentManager.findFragmentByTag(tag) == null && !fragmentManager.isStateSaved) {
            fragmentManager.beginTransaction().apply {
                add(this@AdLoadingDialog, tag)
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Called when the view has been created.
     *
     * @param view The view that has been created.
     * @param savedInstanceState The saved instance state of the dialog, if any.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation this is a new instance, so a listener set on the old one is not carried
        // over and may be null.
        if (savedInstanceState != null) {
            countDownTimer = object : CountDownTimer(1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // Dismisses the dialog and calls the countdown timer finish listener, if set.
                    dismissListener?.invoke() ?: dismiss()
                    countDownTimerFinishListener?.invoke()
                }
            }
        }
        // Sets the dialog to not be cancelable.
        dialog?.setCancelable(false)
        // Sets up the loading indicator: a full turn per second, repeated until the dialog goes.
        // It is a view animation, so it ends with the view.
        binding?.lvLoading?.startAnimation(
            android.view.animation.RotateAnimation(
                0f, 360f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 1000
                repeatCount = android.view.animation.Animation.INFINITE
                interpolator = android.view.animation.LinearInterpolator()
            }
        )
    }


    /**
     * Called when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.lvLoading?.visibility = View.GONE
    }

    /**
     * Called when the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        // Cancelling on pause and calling start() in onStart restarts the full countdown, so each
        // time the dialog comes back it waits the whole duration again.
        countDownTimer?.cancel()
    }

    /**
     * Called when the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        countDownTimer?.start()
    }
}
