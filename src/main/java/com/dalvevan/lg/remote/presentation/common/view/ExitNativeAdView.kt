/*
 * Shows a native ad with an exit button. The exit button's listener is set once in init.
 * setNativeAd posts the work to bind, which stops the loading wrapper and hides the loading view.
 * bind then fills either the vertical or the horizontal layout, depending on the media aspect
 * ratio. The filled icon, title, body and install views are registered with the nativeAd container
 * before the ad and the matching media view are handed to it.
 */
package com.dalvevan.lg.remote.presentation.common.view

import android.graphics.drawable.Drawable
import android.view.View
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import callbacks.NativeAdContent
import com.dalvevan.lg.remote.databinding.ViewExitNativeAdBinding
import touchpad.NativeAdBinder

class ExitNativeAdView(
    context: Context,
    attrs: AttributeSet?
) : NativeAdBinder<ViewExitNativeAdBinding>(context, attrs, DEFAULT_STYLE) {

  companion object {
    private const val DEFAULT_STYLE = 0
  }
  init {
    val binding = ViewExitNativeAdBinding.inflate(LayoutInflater.from(context), this, true)
    this.binding = binding
    // The exit button ends the whole process with status 0.
    binding.btnNativeAdExit.setOnClickListener(app.ui.ExitClickListener(0))
  }

  override fun setNativeAd(ad: NativeAdContent) {
    // View.post runs bind later on the UI thread, so setNativeAd can be called from a background
    // callback.
    post { bind(ad) }
  }

  private fun bind(nativeAdContent: NativeAdContent) {
    val binding = binding ?: return
    binding.nativeAdLoadWrapper.hideContent()
    binding.nativeAdLoad.visibility = View.GONE
    // Portrait media goes into the vertical layout, anything else into the horizontal one
    if (nativeAdContent.mediaContent.aspectRatio < 1.0) {
      binding.nativeAdHorizontal.visibility = View.GONE
      binding.nativeAdVertical.visibility = View.VISIBLE
      // When the ad has no icon, null is passed and the image view shows nothing.
      binding.ivNativeAdVerticalIcon.setImageDrawable(nativeAdContent.icon?.image as Drawable?)
      binding.tvNativeAdVerticalTitle.text = nativeAdContent.headline
      binding.tvNativeAdVerticalContent.text = nativeAdContent.body
      // The views must be assigned before registerNativeAd, so they are already in place when the
      // ad is registered with the vertical media view.
      val nativeAd = binding.nativeAd
      nativeAd.iconView = binding.ivNativeAdVerticalIcon
      nativeAd.bodyView = binding.tvNativeAdVerticalContent
      nativeAd.headlineView = binding.tvNativeAdVerticalTitle
      nativeAd.callToActionView = binding.btnNativeAdVerticalInstall
      nativeAd.registerNativeAd(nativeAdContent, binding.nativeAdVerticalMedia)
    } else {
      // Reached for aspect ratios of 1.0 and above, for example a square 1.0 or a 16:9 ratio of
      // about 1.78.
      binding.nativeAdVertical.visibility = View.GONE
      binding.nativeAdHorizontal.visibility = View.VISIBLE
      binding.ivNativeAdHorizontalIcon.setImageDrawable(nativeAdContent.icon?.image as Drawable?)
      binding.tvNativeAdHorizontalTitle.text = nativeAdContent.headline
      binding.tvNativeAdHorizontalContent.text = nativeAdContent.body
      val nativeAd = binding.nativeAd
      nativeAd.iconView = binding.ivNativeAdHorizontalIcon
      nativeAd.bodyView = binding.tvNativeAdHorizontalContent
      nativeAd.headlineView = binding.tvNativeAdHorizontalTitle
      nativeAd.callToActionView = binding.btnNativeAdHorizontalInstall
      nativeAd.registerNativeAd(nativeAdContent, binding.nativeAdHorizontalMedia)
    }
  }

}
