/*
 * Holds an immutable snapshot of what the apps screen shows: connection state, app list, search
 * text, toolbar button flags, upgrade icon and an optional native ad.
 */
package app.compose.form

import androidx.annotation.DrawableRes
import callbacks.NativeAdContent
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.feature.channel.apps.AppItem
import com.dalvevan.lg.remote.presentation.channel.AppsViewModel

/**
 * Defaults describe a disconnected screen with no apps, an empty query, hidden buttons and no ad;
 * refreshAnimationKey 0 makes refreshAnimation skip the spin.
 */
data class AppsUiState(
    val displayState: AppsViewModel.DisplayState = AppsViewModel.DisplayState.Disconnected,
    val apps: List<AppItem> = emptyList(),
    val query: String = "",
    val keyboardShown: Boolean = false,
    val showCancel: Boolean = false,
    val showDelete: Boolean = false,
    val showRefresh: Boolean = false,
    val refreshAnimationKey: Int = 0,
    @param:DrawableRes val upgradeIconRes: Int = R.drawable.icon_no_ad,
    val showUpgrade: Boolean = false,
    val animateUpgrade: Boolean = false,
    val showNativeAd: Boolean = false,
    val nativeAd: NativeAdContent? = null,
)
