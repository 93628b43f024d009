/*
 * A large card that shows a native ad in a vertical or a horizontal layout. init inflates the
 * layout and reads two colours from XML attributes, with fallbacks. It paints the card and several
 * horizontal views with those colours. setNativeAd posts to bind on the UI thread. bind stops the
 * loading wrapper, picks the layout by media aspect ratio, fills the icon, title, body and install
 * label, and registers those views with the nativeAd container together with the matching media
 * view.
 */
package com.dalvevan.lg.remote.presentation.common.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import android.graphics.drawable.Drawable
import android.view.View
import callbacks.NativeAdContent
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.ViewNativeAdLargeBinding
import touchpad.NativeAdBinder

class LargeNativeAd(
    context: Context,
    attrs: AttributeSet?
) : NativeAdBinder<ViewNativeAdLargeBinding>(context, attrs, DEFAULT_STYLE) {

  companion object {
    private const val DEFAULT_STYLE = 0
  }

  init {
    val binding = ViewNativeAdLargeBinding.inflate(LayoutInflater.from(context), this, true)
    this.binding = binding
    // The TypedArray is recycled only after both colours have been read from it.
    val typedArray = context.obtainStyledAttributes(
        attrs, R.styleable.LargeNativeAd, DEFAULT_STYLE, 0
    )
    // Falls back to color_302A2E when rt_background_color is not set in XML.
    val backgroundColor = typedArray.getColor(
        R.styleable.LargeNativeAd_rt_background_color,
        ContextCompat.getColor(context, R.color.color_302A2E)
    )
    binding.root.setCardBackgroundColor(backgroundColor)
    // The rt_btn_bg colour, falling back to color_3B3439, tints the horizontal media, the action
    // card, the icon container and two horizontal views. bind later clears the media view's
    // background again.
    val adModeBg = typedArray.getColor(
        R.styleable.LargeNativeAd_rt_btn_bg,
        ContextCompat.getColor(context, R.color.color_3B3439)
    )
    binding.nativeAdMediaHorizontal.background = ColorDrawable(adModeBg)
    binding.cvAdActionHorizontal.setCardBackgroundColor(adModeBg)
    binding.cvAdIconContainerHorizontal.setCardBackgroundColor(adModeBg)
    binding.horizontal1.background = ColorDrawable(adModeBg)
    binding.horizontal2.background = ColorDrawable(adModeBg)
    typedArray.recycle()
  }

  override fun setNativeAd(ad: NativeAdContent) {
    post { bind(ad) }
  }

  private fun bind(loadAd: NativeAdContent) {
    val b = binding ?: return
    b.adLoading.hideContent()
    // A ratio below 1, for example 0.5625 for 9:16, uses the vertical container. A ratio of
    // exactly 1 or more uses the horizontal one.
    if (loadAd.mediaContent.aspectRatio < 1) {
      b.clNativeContainerVertical.visibility = View.VISIBLE
      b.clNativeContainerHorizontal.visibility = View.GONE
      b.tvAdActionVertical.text = resources.getString(R.string.ad_btn_install)
      b.ivAdIconVertical.setImageDrawable(loadAd.icon?.image as Drawable?)
      b.tvAdContentVertical.text = loadAd.body
      b.tvAdTitleVertical.text = loadAd.headline
      // The same vertical views just filled are registered before the ad and its media view.
      b.nativeAd.apply {
        iconView = b.ivAdIconVertical
        bodyView = b.tvAdContentVertical
        headlineView = b.tvAdTitleVertical
        callToActionView = b.tvAdActionVertical
      }.registerNativeAd(loadAd, b.nativeAdMediaVertical)
    } else {
      b.clNativeContainerHorizontal.visibility = View.VISIBLE
      b.clNativeContainerVertical.visibility = View.GONE
      // This branch sets each view's visibility itself. It shows the plain text action and hides
      // both the action card coloured in init and the loading row.
      b.adTagHorizontal.visibility = View.VISIBLE
      b.tvAdTitleHorizontal.visibility = View.VISIBLE
      b.tvAdContentHorizontal.visibility = View.VISIBLE
      // ColorDrawable(0) is fully transparent, which removes the rt_btn_bg colour set in init from
      // the media view.
      b.nativeAdMediaHorizontal.background = ColorDrawable(0)
      b.tvAdActionHorizontal.text = resources.getString(R.string.ad_btn_install)
      b.tvAdActionHorizontal.visibility = View.VISIBLE
      b.cvAdActionHorizontal.visibility = View.GONE
      b.llNativeAdLoading.visibility = View.GONE
      b.ivAdIconHorizontal.setImageDrawable(loadAd.icon?.image as Drawable?)
      b.tvAdContentHorizontal.text = loadAd.body
      b.tvAdTitleHorizontal.text = loadAd.headline
      b.nativeAd.apply {
        iconView = b.ivAdIconHorizontal
        bodyView = b.tvAdContentHorizontal
        headlineView = b.tvAdTitleHorizontal
        callToActionView = b.tvAdActionHorizontal
      }.registerNativeAd(loadAd, b.nativeAdMediaHorizontal)
    }
  }
}
