/*
 * Shows a native ad in a small inflated layout. setNativeAd does not bind the ad inside the call;
 * it posts a BindNativeAdTask to the view's message queue, so binding happens on a later pass of
 * the UI thread.
 */
package com.dalvevan.lg.remote.ui.view

import adviews.BaseNativeAdView
import adviews.BindNativeAdTask
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dalvevan.lg.remote.databinding.ViewNativeAdSmallBinding
import nativead.NativeAd

class BannerNativeAd(context: Context, attrs: AttributeSet?) :
    BaseNativeAdView<ViewNativeAdSmallBinding>(context, attrs, 0) {

    init {
        setBinding(ViewNativeAdSmallBinding.inflate(LayoutInflater.from(context), this, true))
    }

    override fun setNativeAd(ad: NativeAd) {
        post(BindNativeAdTask(0, ad, this))
    }
}
