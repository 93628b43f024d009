package app.cast.ui

import cast.stats.CastEventType

/**
 * Immutable snapshot of the media browse screen's state.
 */
data class MediaBrowseUiState(
    val mediaType: CastEventType = CastEventType.PHOTO,
    val pageTitles: List<String>? = null,
    val selectedPage: Int = 0,
    val isEmpty: Boolean = false,
    val showAddMedia: Boolean = false,
    val showNoStoragePermission: Boolean = false,
    val showNativeAd: Boolean = false,
    val showBannerAd: Boolean = false,
    val miniPlayCollapsed: Boolean = true,
    // The album banner's collapsible style (read by the scene's banner slot).
    val bannerStyleEnabled: Boolean = false,
)
