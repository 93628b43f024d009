package com.dalvevan.lg.remote.presentation.common.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager

import com.airbnb.lottie.LottieDrawable
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.DialogWelcomeBackBinding

import remote.common.ui.BaseBindingDialog

import util.MainHandler

/**
 * The WelcomeBackDialog class displays a welcome message when the user comes back to the app.
 */
class WelcomeBackDialog : BaseBindingDialog<DialogWelcomeBackBinding>() {
    /**
     * Name of this dialog.
     */
    val logTag = "WelcomeBackDialog"
    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return 0
    }

    /**
     * Timer to dismiss the dialog after a certain duration.
     */
    val dismissTimer = object : CountDownTimer(1500, 1000) {
        override fun onTick(millisUntilFinished: Long) {

        }

        /**
         * Dismisses the dialog on the main thread.
         */
        override fun onFinish() {
            // Posts the dismissal to the main thread so it does not depend on which thread delivers
            // onFinish. dismissSafely skips a detached dialog (after a rotation) and allows state
            // loss once state is saved (the app sent to the background).
            MainHandler.post {
                dismissSafely()
            }
        }
    }

    /**
     * Called when the view of this dialog is created.
     *
     * @param view           The view of this dialog.
     * @param savedInstanceState Saved instance state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lays the dialog out full screen and hides the navigation bar while it is shown.
        dialog?.window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        dismissTimer.start()

        binding?.lottieAnimationView?.apply {
            setAnimation(R.raw.welcome_back_loading)
            // Lottie loops the animation until the dialog is dismissed.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }

    }
}
