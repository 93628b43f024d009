/*
 * Inflates the medium native-ad layout into itself. When given an ad, it does not bind it at once
 * but posts a runnable built from 1, this view and the ad, so the work runs later on the view's UI
 * thread.
 */
package com.dalvevan.lg.remote.ui.view

import ads.NativeAdItem
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.adjust.sdk.Oooo00O_2
import com.dalvevan.lg.remote.databinding.ViewNativeAdMediumBinding
import common.BaseNativeAdView

class MediumNativeAd : BaseNativeAdView<ViewNativeAdMediumBinding> {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_STYLE) {
        binding = ViewNativeAdMediumBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun setNativeAd(ad: NativeAdItem) {
        post(Oooo00O_2(1, this, ad))
    }

    companion object {
        /**
         * Passed as defStyleAttr; 0 means no default style attribute is applied.
         */
        private val DEFAULT_STYLE = 0
    }
}
