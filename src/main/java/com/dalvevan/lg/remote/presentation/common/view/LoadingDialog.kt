/*
 * A small loading dialog that cannot be cancelled. When its view is created, it starts the
 * ivLoading animation and a 10 second CountDownTimer together. If the timer finishes first,
 * timeoutListener runs and the dialog dismisses itself. Any dismissal cancels the timer and stops
 * the animation.
 */
package com.dalvevan.lg.remote.presentation.common.view

import anim.show
import anim.stopAnimation
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.DialogLoadingBinding
import remote.common.ui.BaseBindingDialog

class LoadingDialog : BaseBindingDialog<DialogLoadingBinding>() {

  private val tag = "LoadingDialog2"

  var timeoutListener: (() -> Unit)? = null

  // Dismisses the dialog after a 10 second timeout
  private val timer = object : CountDownTimer(10000, 5000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
      timeoutListener?.invoke()
      dismissSafely()
    }
  }

  override fun getWidth() = resources.getDimension(R.dimen.dp_70).toInt()

  override fun getHeight() = resources.getDimension(R.dimen.dp_70).toInt()

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Cancelling here stops a pending onFinish, so timeoutListener does not fire after the dialog
    // has already been dismissed another way.
    timer.cancel()
    binding?.ivLoading?.stopAnimation()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dialog?.setCancelable(false)
    binding?.ivLoading?.show()
    timer.start()
  }
}
