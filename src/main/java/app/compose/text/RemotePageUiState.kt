/*
 * Immutable snapshot that RemotePage renders; the defaults give empty text, a hidden icon and no
 * pulse.
 */
package app.compose.text

import com.dalvevan.lg.remote.R

internal data class RemotePageUiState(
    val connectionText: String = "",
    val subscribeIconRes: Int = R.drawable.icon_pro,
    val subscribeIconVisible: Boolean = false,
    val subscriptionBeatKey: Int = 0,
    val showNativeAd: Boolean = false,
    val showBannerAd: Boolean = false
)
