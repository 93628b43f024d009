package com.dalvevan.lg.remote.presentation.common.view

import touchpad.NativeAdBinder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dalvevan.lg.remote.databinding.ViewNativeAdSmallBinding
import callbacks.NativeAdContent

/**
 * Small native ad layout. The binding is inflated in init, before any ad is set.
 */
class BannerNativeAd @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NativeAdBinder<ViewNativeAdSmallBinding>(context, attrs, defStyleAttr) {

    init {
        binding = ViewNativeAdSmallBinding.inflate(LayoutInflater.from(context), this, true).also {
            // The small layout's asset views, registered as the large and exit layouts register
            // theirs, so the base binding fills them.
            it.nativeAdView.headlineView = it.tvAdTitle
            it.nativeAdView.iconView = it.ivAdIcon
            it.nativeAdView.callToActionView = it.btnInstall
        }
    }

    /**
     * Binding is posted to the view's queue, so it happens on a later UI pass, not inside this
     * call.
     */
    override fun setNativeAd(ad: NativeAdContent) {
        post {
            super.setNativeAd(ad)
        }
    }
}
