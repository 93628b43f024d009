package com.dalvevan.lg.remote.presentation.common.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.room.OooOOo0_2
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
    setBinding(binding)
    // Both colours are optional XML attributes, and each falls back to a colour resource when
    // unset.
    val typedArray = context.obtainStyledAttributes(
        attrs, R.styleable.LargeNativeAd, DEFAULT_STYLE, 0
    )
    val backgroundColor = typedArray.getColor(
        R.styleable.LargeNativeAd_rt_background_color,
        ContextCompat.getColor(context, R.color.color_302A2E)
    )
    binding.root.setCardBackgroundColor(backgroundColor)
    // One colour is shared by the media area, the action button, the icon container and both
    // horizontal views.
    val adModeBg = typedArray.getColor(
        R.styleable.LargeNativeAd_rt_btn_bg,
        ContextCompat.getColor(context, R.color.color_3B3439)
    )
    binding.nativeAdMediaHorizontal.background = ColorDrawable(adModeBg)
    binding.cvAdActionHorizontal.setCardBackgroundColor(adModeBg)
    binding.cvAdIconContainerHorizontal.setCardBackgroundColor(adModeBg)
    binding.horizontal1.background = ColorDrawable(adModeBg)
    binding.horizontal2.background = ColorDrawable(adModeBg)
    // Recycled only after both colours are read, since the TypedArray cannot be used afterwards.
    typedArray.recycle()
  }

  override fun setNativeAd(ad: NativeAdContent) {
    // Posted, so binding runs later on the UI thread instead of inside this call.
    post(OooOOo0_2(3, this, ad))
  }
}
