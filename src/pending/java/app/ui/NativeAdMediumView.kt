package app.ui

import ads.nativead.NativeAd2
import android.content.Context
import android.util.AttributeSet
import com.adjust.sdk.OooO0oO_2
import com.dalvevan.lg.remote.databinding.ViewNativeAdMediumBinding

internal class NativeAdMediumView(
    context: Context,
    attrs: AttributeSet,
    config: Any,
) : BindingNativeAdView<ViewNativeAdMediumBinding>(context, attrs, config) {

    override fun setNativeAd(nativeAd: NativeAd2) {
        // Binding is deferred with post, so it runs later on the view's message queue instead of
        // inside this call.
        post(OooO0oO_2(1, this, nativeAd))
    }
}
