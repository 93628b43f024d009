/*
 * A large native ad card. It inflates its binding, then reads two colors from the LARGE_NATIVE_AD
 * styled attributes: index 0 sets the card background, and index 1 fills the media area, the
 * action and icon cards, and the two horizontal views. Color resources serve as defaults when an
 * attribute is absent. setNativeAd posts an OooO0oO_2 runnable built with this view and the ad.
 */
package com.dalvevan.lg.remote.ui.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater

import attrs.Styleables

import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.ViewNativeAdLargeBinding
import com.vungle.ads.internal.load.OooO0oO_2

import compat.ColorCompat

import nativead.NativeAdData

import viewsupport.BaseNativeAdView

class LargeNativeAd(
    context: Context, attrs: AttributeSet?
) :
    BaseNativeAdView<ViewNativeAdLargeBinding>(context, attrs, 0) {
    init {
        binding = ViewNativeAdLargeBinding.inflate(LayoutInflater.from(context), this, true)

        val ta = context.obtainStyledAttributes(
            attrs, Styleables.LARGE_NATIVE_AD, 0, 0
        )

        // Indexes refer to positions in Styleables.LARGE_NATIVE_AD, not to attribute ids.
        val bg = ta.getColor(0, ColorCompat.getColor(context, R.color.color_302A2E))
        binding.root.setCardBackgroundColor(bg)

        val dynamicBg = ta.getColor(1, ColorCompat.getColor(context, R.color.color_3B3439))
        binding.nativeAdMediaHorizontal.background = ColorDrawable(dynamicBg)
        binding.cvAdActionHorizontal.setCardBackgroundColor(dynamicBg)
        binding.cvAdIconContainerHorizontal.setCardBackgroundColor(dynamicBg)
        binding.horizontal1.background = ColorDrawable(dynamicBg)
        binding.horizontal2.background = ColorDrawable(dynamicBg)

        // Recycled only after both colors have been read, because the TypedArray cannot be used
        // after recycle.
        ta.recycle()
    }

    override fun setNativeAd(ad: NativeAdData) {
        post(OooO0oO_2(2, this, ad))
    }
}
