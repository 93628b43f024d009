package app.cast.ui

/**
 * Immutable snapshot of the Cast home page's state.
 */
data class CastPageUiState(
    val showMirrorFeature: Boolean,
    val showCastHomeAdSlot: Boolean,
    val showNativeAd: Boolean,
    val showBannerAd: Boolean,
    val subscriptionIcon: Int?,
    val animateSubscriptionIcon: Boolean,
)
