/*
 * Holds everything the apps screen renders as one immutable value: display state, the app list and
 * query, toolbar flags, upgrade visuals and an optional native ad.
 */
package app.apps.ui

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.feature.channel.apps.AppItem
import com.dalvevan.lg.remote.presentation.channel.AppsViewModel.DisplayState

/**
 * The defaults describe a disconnected, empty screen with no ad.
 */
data class AppsUiState(
    val displayState: DisplayState = DisplayState.Disconnected,
    val apps: List<AppItem> = emptyList(),
    val query: String = "",
    val keyboardShown: Boolean = false,
    val showCancel: Boolean = false,
    val showDelete: Boolean = false,
    val showRefresh: Boolean = false,
    val refreshAnimationKey: Int = 0,
    val upgradeIconRes: Int = R.drawable.icon_no_ad,
    val showUpgrade: Boolean = false,
    val animateUpgrade: Boolean = false,
    val showNativeAd: Boolean = false,
    val nativeAd: NativeAd? = null,
)
