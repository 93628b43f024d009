/*
 * Immutable settings-screen state in which every flag defaults to false, the list to empty and the
 * counters to zero.
 */
package app.settings.ui

import app.ads2.RecommendAppItem
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.dalvevan.lg.remote.R

/**
 * As a data class, updates go through copy(), which keeps every field that is not named.
 */
internal data class SettingsUiState(
    val showUpgrade: Boolean = false,
    val upgradeIconRes: Int = R.drawable.icon_no_ad,
    val animateUpgrade: Boolean = false,
    val showInAppCard: Boolean = false,
    val showProCard: Boolean = false,
    val showDisconnect: Boolean = false,
    val recommendations: List<RecommendAppItem> = emptyList(),
    val showNativeAd: Boolean = false,
    val showBannerAd: Boolean = false,
    val nativeAd: NativeAd? = null,
    val bannerRefreshState: Long = 0L,
    val isRestoring: Boolean = false,
    val scrollToTopKey: Int = 0,
)
