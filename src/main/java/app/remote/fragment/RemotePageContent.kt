/*
 * Returns a ColumnScope content lambda that reads the fragment's uiState and ad views each time it
 * composes. It embeds an already created Android ad view through AndroidView. Nothing is drawn
 * when the chosen view is null or both flags are off.
 */
package app.remote.fragment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import androidx.compose.foundation.layout.ColumnScope

/**
 * Composes the fragment's native ad, or its banner ad when only the banner is enabled.
 */
internal fun RemotePageContent(fragment: RemoteFragment): @Composable ColumnScope.() -> Unit = {
    if (!fragment.uiState.value.showNativeAd) {
        // The banner is considered only when showNativeAd is false; both flags false shows
        // nothing.
        if (fragment.uiState.value.showBannerAd) {
            val bannerView = fragment.bannerAdView
            if (bannerView != null) {
                // factory hands back the fragment's existing banner view instead of building one.
                // heightIn reserves at least the banner slot height while letting the ad grow.
                AndroidView(
                    factory = { bannerView },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.dp_10))
                        .heightIn(min = dimensionResource(R.dimen.banner_ad_slot_height)),
                )
            }
        }
    } else {
        // showNativeAd wins even when showBannerAd is also true. The native ad gets side padding
        // and a fixed height from the dp_70 dimension.
        val nativeAd = fragment.nativeAd
        if (nativeAd != null) {
            AndroidView(
                factory = { nativeAd },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.dp_18),
                        end = dimensionResource(R.dimen.dp_18),
                        bottom = dimensionResource(R.dimen.dp_5),
                    )
                    .height(dimensionResource(R.dimen.dp_70)),
            )
        }
    }
}
