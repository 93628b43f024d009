package com.dalvevan.lg.remote.presentation.common.view

import app.ads.ui.TaskRunnable
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import callbacks.NativeAdContent
import com.dalvevan.lg.remote.databinding.ViewExitNativeAdBinding
import touchpad.ExitClickListener
import touchpad.NativeAdBinder

class ExitNativeAdView(
    context: Context,
    attrs: AttributeSet?
) : NativeAdBinder<ViewExitNativeAdBinding>(context, attrs, DEFAULT_STYLE) {

  companion object {
    private const val DEFAULT_STYLE = 0
  }
  init {
    // Inflated with attachToRoot true, so the layout becomes a child of this view.
    val binding = ViewExitNativeAdBinding.inflate(LayoutInflater.from(context), this, true)
    setBinding(binding)
    binding.btnNativeAdExit.setOnClickListener(ExitClickListener(0))
  }

  override fun setNativeAd(ad: NativeAdContent) {
    // Posted, so the ad is bound later on the UI thread rather than inside this call.
    post(TaskRunnable(7, this, ad))
  }

}
