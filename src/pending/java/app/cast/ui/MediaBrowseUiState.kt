package app.cast.ui

import app.cast.analytics.CastDeviceType

/**
 * Immutable snapshot of the media browse screen's state.
 */
data class MediaBrowseUiState(
    val mediaType: CastDeviceType = CastDeviceType.PHOTO,
    val pageTitles: List<String>? = null,
    val selectedPage: Int = 0,
    val isEmpty: Boolean = false,
    val showAddMedia: Boolean = false,
    val showNoStoragePermission: Boolean = false,
    val showNativeAd: Boolean = false,
    val showBannerAd: Boolean = false,
    val miniPlayCollapsed: Boolean = true,
)
