/*
 * Holds the settings screen's display state: which upgrade, purchase and disconnect controls
 * appear, recommended apps, native or banner ad content, restore progress and a scroll-reset key,
 * all defaulting to hidden, empty or zero.
 */
package app.promo

import ads.init.RecommendAppItem
import callbacks.NativeAdContent
import com.dalvevan.lg.remote.R

data class SettingsUiState(
    val showUpgrade: Boolean = false,
    val upgradeIconRes: Int = R.drawable.icon_no_ad,
    val animateUpgrade: Boolean = false,
    val showInAppCard: Boolean = false,
    val showProCard: Boolean = false,
    val showDisconnect: Boolean = false,
    val recommendations: List<RecommendAppItem> = emptyList(),
    val showNativeAd: Boolean = false,
    val showBannerAd: Boolean = false,
    val nativeAd: NativeAdContent? = null,
    val bannerRefreshState: Long = 0L,
    val isRestoring: Boolean = false,
    val scrollToTopKey: Int = 0,
)
