/*
 * Holds the values RemotePage reads: empty text, a hidden pro icon and beat key zero by default.
 */
package ads.compose

import com.dalvevan.lg.remote.R

data class RemotePageUiState(
    val connectionText: String = "",
    val subscribeIconRes: Int = R.drawable.icon_pro,
    val subscribeIconVisible: Boolean = false,
    val subscriptionBeatKey: Int = 0,
        val showNativeAd: Boolean = false,
        val showBannerAd: Boolean = false
)
