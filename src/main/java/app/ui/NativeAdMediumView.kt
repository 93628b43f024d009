package app.ui

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import android.content.Context
import android.util.AttributeSet
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.ViewNativeAdMediumBinding

internal class NativeAdMediumView(
    context: Context,
    attrs: AttributeSet?,
    config: Int,
) : BindingNativeAdView<ViewNativeAdMediumBinding>(context, attrs, config) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        binding = ViewNativeAdMediumBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun setNativeAd(nativeAd: NativeAd) {
        // Binding is deferred with post, so it runs later on the view's message queue instead of
        // inside this call.
        // Un-merged from the merged com.adjust.sdk.OooO0oO_2 (case 1), whose stored copy holds
        // another version's cases: the medium layout bound as LargeNativeAd binds the large one.
        post { bind(nativeAd) }
    }

    // Ads taller than wide use the vertical layout, the others the horizontal one.
    private fun bind(ad: NativeAd) {
        val b = binding
        b.adLoading.hideContent()
        val vertical = ad.mediaContent.aspectRatio < 1
        b.clNativeContainerVertical.visibility = if (vertical) View.VISIBLE else View.GONE
        b.clNativeContainerHorizontal.visibility = if (vertical) View.GONE else View.VISIBLE
        val icon = if (vertical) b.ivAdIconVertical else b.ivAdIconHorizontal
        val title = if (vertical) b.tvAdTitleVertical else b.tvAdTitleHorizontal
        val action = if (vertical) b.tvAdActionVertical else b.tvAdActionHorizontal
        icon.setImageDrawable(ad.icon?.image as Drawable?)
        title.text = ad.headline
        action.text = resources.getString(R.string.ad_btn_install)
        if (vertical) b.tvAdContentVertical.text = ad.body
        b.nativeAd.apply {
            iconView = icon
            headlineView = title
            callToActionView = action
            bodyView = if (vertical) b.tvAdContentVertical else null
        }.registerNativeAd(ad, if (vertical) b.nativeAdMediaVertical else b.nativeAdMediaHorizontal)
    }
}
