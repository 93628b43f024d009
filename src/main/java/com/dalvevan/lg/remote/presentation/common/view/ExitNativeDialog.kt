package com.dalvevan.lg.remote.presentation.common.view

import ads.init.PlayerType
import ads.init.PromoController
import ads.init.PromoManager
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import callbacks.NativeAdContent
import com.dalvevan.lg.remote.databinding.DialogExitNativeBinding
import remote.common.ui.BaseBindingDialog

/**
 * The exit dialog (missing from the first commit; written from its callers, the merged lambdas
 * that fill it): it asks for the exit placement's native ad while it is up and shows it in its
 * ExitNativeAdView (whose exit button ends the app). Each ad shown restarts [timer]; when it runs
 * out the dialog closes and the user stays in the app.
 */
class ExitNativeDialog : BaseBindingDialog<DialogExitNativeBinding>() {
    val timer: CountDownTimer = object : CountDownTimer(CLOSE_AFTER_MS, 1000L) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            if (isAdded) dismissAllowingStateLoss()
        }
    }

    /** The name the second copy of the fill lambda reads the timer under. */
    val closeTimer: CountDownTimer get() = timer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PromoManager.setEnabled(PlayerType.EXIT, true)
        // UiActionLambda (merged) case 5, un-merged: the loaded ad goes into the exit ad view,
        // which shows, and the close countdown starts again from its full length.
        PromoController.show(PlayerType.EXIT) { ad: NativeAdContent ->
            val binding = this.binding
            // Nothing is shown when the binding or its ad view is absent.
            if (binding?.nativeAdExit != null) {
                val exitAdView = binding.nativeAdExit
                exitAdView.visibility = View.VISIBLE
                exitAdView.setNativeAd(ad)
                timer.run {
                    // Cancelling first makes every new ad restart the timer from the beginning.
                    cancel()
                    start()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        timer.cancel()
        PromoManager.setEnabled(PlayerType.EXIT, false)
        super.onDismiss(dialog)
    }

    private companion object {
        const val CLOSE_AFTER_MS = 10_000L
    }
}
