/*
 * Shows a rate-us prompt with five star views that only its two buttons can close. On creation it
 * logs an impression, wires the buttons and stars, then launches beatingAnimation in the lifecycle
 * scope. Confirm chooses between a toast and the store page by starCount, and either button ends
 * in dismiss, which fires the completion listener.
 */
package com.dalvevan.lg.remote.presentation.common.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.RateUsClickListener
import app.ui.ScaleTouchListener
import app.ui4.Logger2 as LogUtil
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.DialogRateUsBinding
import kotlinx.coroutines.launch
import remote.common.tester.TesterLogger
import remote.common.ui.BaseBindingDialog
import remote.market.analytics.AnalyticsManager

class RateUsDialog : BaseBindingDialog<DialogRateUsBinding>() {
    /**
     * beatingAnimation sets this to stars.size, which is 5, after its final pulse; before that
     * finishes it stays 0, so confirm only toasts.
     */
    var starCount = 0
    /**
     * Checked before each star step, so setting it true makes beatingAnimation return before
     * lighting the next star.
     */
    var animationStopped = false
    /**
     * List order is the animation order: index 0 holds ivStar1.
     */
    val stars = ArrayList<StarImageView?>()
    private var onComplete: (() -> Unit)? = null

    /** [listener] runs once the prompt is closed, by either button. */
    fun setOnCompleteListener(listener: () -> Unit) {
        onComplete = listener
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onComplete?.invoke()
        // Cleared after the call, so a later onDismiss cannot run the listener again.
        onComplete = null
    }

    override fun getMarginDp(): Int {
        return 80
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        // Together with the outside-touch setting, back and outside taps leave the prompt open.
        dialog?.setCancelable(false)
        AnalyticsManager.logEvent("custom_rate_us", null)
        TesterLogger.logEvent(null, "custom_rate_us")
        LogUtil.log("statstics", "custom_rate_us:null")
        binding?.tvCancel?.setOnClickListener {
            dismiss()
        }
        binding?.btnConfirm?.setOnTouchListener(ScaleTouchListener(0))
        binding?.btnConfirm?.setOnClickListener {
            // With the default 0 or any count up to 3, the store is skipped.
            if (starCount < 4) {
                "关闭".toast()
            } else {
                playStore()
            }
            dismiss()
        }
        // Filled before the launch below, because beatingAnimation walks this list.
        stars.add(binding?.ivStar1)
        stars.add(binding?.ivStar2)
        stars.add(binding?.ivStar3)
        stars.add(binding?.ivStar4)
        stars.add(binding?.ivStar5)
        stars.forEachIndexed { index, view ->
            view?.setOnClickListener(RateUsClickListener(this, index, 0))
        }
        binding?.btnConfirm?.text = "${getString(R.string.sure)}!"
        lifecycleScope.launch {
            beatingAnimation()
        }
    }

    private fun String.toast() {
        Toast.makeText(requireContext().applicationContext, this, Toast.LENGTH_SHORT).show()
    }

    /** Opens the app's store page; nothing happens when no app handles the market link. */
    private fun playStore() {
        val activity = requireActivity()
        runCatching {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        }
    }
}
