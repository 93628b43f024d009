/*
 * Builds the cleanup result that a DisposableEffect returns, picking the banner disposer by kind;
 * both disposers get the same lazy banner view holder.
 */
package app.cast.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.promo.BannerAdDisposable as PromoBannerAdDisposable
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView

class DisposableEffectFactory(
    val bannerViewHolder: Lazy<*>,
    val kind: Int
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult = when (kind) {
        // Kind 0 gets the holder untyped; every other kind gets it cast to Lazy<BannerAdView>.
        0 -> BannerAdDisposable(
            bannerViewHolder
        )

        else -> PromoBannerAdDisposable(
            bannerViewHolder as Lazy<BannerAdView>
        )
    }
}
