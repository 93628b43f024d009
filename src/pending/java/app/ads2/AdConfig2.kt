/*
 * Keeps app-wide ad switches and a set of ad loaders, and answers whether each ad placement may
 * show right now. The flags start with the defaults written here until loadAdConfig copies remote
 * config values over them. Most checks combine isAdAllowed, a check that the system reports
 * validated internet, and one placement flag. appContext must be assigned before any check that
 * reaches the network test or the paywall group lookup, because reading an unassigned lateinit
 * property throws UninitializedPropertyAccessException. preloadAd maps an ad type's ordinal to one
 * or two loaders and starts their preload.
 */
package app.ads2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.adloader.AdLoader
import app.adloader.BackWebAdLoader
import app.adloader.CastHomeAdLoader
import app.adloader.FallbackAdLoader
import app.adloader.InterstitialAdLoaderA
import app.adloader.InterstitialAdLoaderB
import app.adloader.MirrorAdLoader
import app.adloader.PhotoAlbumAdLoader
import app.adloader.PhotoCastingAdLoader
import app.adloader.SearchAdLoader
import app.adloader.TutorialAdLoader
import app.adloader.VideoAlbumAdLoader
import app.adloader.WebsiteAdLoader
import app.attribution.GroupRepository
import app.billing.AdFeature
import app.billing.CastListeners
import app.billing.ConnectionType
import app.billing.RemoteConfig
import com.dalvevan.lg.remote.app.LGApplication
import remote.market.config.ConfigManager

/**
 * One shared instance, so a flag changed by any caller is seen by every later check.
 */
object AdConfig2 {

    var enableMirrorNativeAd = true
    /**
     * Used for the connectivity service and for paywall group lookups, so it must be set first,
     * before loadAdConfig, canShowThreeTabAd or any check that tests the network.
     */
    lateinit var appContext: LGApplication
    var enableBackWebCastInterstitialAd = true

    var enableVideoAlbumBannerAd = true
    var enableVideoPlayerBannerAd = true
    var enablePhotoAlbumBannerAd = true
    var enablePhotoPlayerBannerAd = true

    var enableVideoAlbumInterstitialAd = true
    var enableVideoCastingInterstitialAd = true

    var enablePhotoAlbumInterstitialAd = true
    var enablePhotoCastingInterstitialAd = true

    var enableChannelTabAd = true
    var removeAdTutorialInterstitialAd = true

    var adTutorialEnabled = true

    var enableWebsiteHomeBannerAd = true

    var enableRemoteNativeAd = true
    var enableExitDeviceNativeAd = true
    var enableCastNativeAd = true
    var enablePhotoAlbumNativeAd = true
    var enableVideoAlbumNativeAd = true
    var enableWebsiteHomeNativeAd = true
    var enablePhotoPlayerNativeAd = true
    var enableVideoPlayerNativeAd = true

    var enableCastUrlPlayerNativeAd = true
    var enableCastUrlPlayerBannerAd = true

    var enableCastUrlPlayerInterstitialAd = true

    var enableSearchNativeAd = true
    var enableChannelNativeAd = true
    var enableSettingsNativeAd = true
    var singleInterstitialEnabled = true
    var adLoadRetryCount = 0
    var enableAppOpenAd = false
    var adsDisabled = false
    var adsPaused = false
    var enableOpenBanner = false
    /**
     * hasNetworkConnection passes only while this is below 6. For example, 5 allows native ads and
     * 6 blocks all of them.
     */
    var networkStateLimit = 0
    var enableCastHomeBannerAd = false
    /**
     * Set from a remote long through toInt, which keeps only the low 32 bits.
     */
    var singleInterstitialLoadTime = 2
    /**
     * Compared with the remote position threshold in canShowPositionedInterstitial. Nothing in
     * this object changes it, so callers must keep it current.
     */
    var interstitialShownCount = 0
    var enableMirrorInterstitialAd = true
    /**
     * canShowCountedInterstitial requires this to be above zero. loadAdConfig overwrites the
     * default of 10.
     */
    var interstitialThreshold = 10
    var enableSettingsBannerAd = true
    var enableRemoteBannerAd = true
    var enableAlbumSecondBannerAd = true

    var closeConnectInterstitialAd = false

    /**
     * Kotlin's default lazy is synchronized, so each loader is built once, on first access, such
     * as the first preloadAd call that names it.
     */
    val fallbackAdLoader: AdLoader by lazy { FallbackAdLoader() }
    val castHomeAdLoader: AdLoader by lazy { CastHomeAdLoader() }
    val photoCastingAdLoader: AdLoader by lazy { PhotoCastingAdLoader() }

    val websiteAdLoader: AdLoader by lazy { WebsiteAdLoader() }
    val backWebAdLoader: AdLoader by lazy { BackWebAdLoader() }
    val photoAlbumAdLoader: AdLoader by lazy { PhotoAlbumAdLoader() }
    val interstitialAdLoaderB: AdLoader by lazy { InterstitialAdLoaderB() }
    val interstitialAdLoaderA: AdLoader by lazy { InterstitialAdLoaderA() }
    val tutorialAdLoader: AdLoader by lazy { TutorialAdLoader() }
    val videoAlbumAdLoader: AdLoader by lazy { VideoAlbumAdLoader() }
    val searchAdLoader: AdLoader by lazy { SearchAdLoader() }
    val mirrorAdLoader: AdLoader by lazy { MirrorAdLoader() }

    /**
     * Recomputed on every read. It is false until remote config sets enableAppOpenAd, because that
     * flag starts false.
     */
    val canShowAppOpenAd: Boolean get() = isAdAllowed() && enableAppOpenAd && isNetworkAvailable()

    /**
     * Adds session state to the positioned-interstitial rules: a device must be connected and no
     * cast may be in progress.
     */
    fun canShowTutorialInterstitial(): Boolean = canShowPositionedInterstitial() && removeAdTutorialInterstitialAd && CastListeners.isConnected() && !CastListeners.isCasting()

    /**
     * Banner checks use isAdAllowed only and do not test the network, unlike the native checks
     * below.
     */
    fun canShowCastUrlPlayerBannerAd(): Boolean = isAdAllowed() && enableCastUrlPlayerBannerAd

    /**
     * Native checks go through hasNetworkConnection, which also applies the networkStateLimit cap.
     */
    fun canShowExitDeviceNativeAd(): Boolean = hasNetworkConnection() && enableExitDeviceNativeAd

    fun canShowRemoteNativeAd(): Boolean = hasNetworkConnection() && enableRemoteNativeAd

    fun canShowSettingsNativeAd(): Boolean = hasNetworkConnection() && enableSettingsNativeAd

    fun canShowCastNativeAd(): Boolean = hasNetworkConnection() && enableCastNativeAd

    fun canShowPhotoAlbumNativeAd(): Boolean = hasNetworkConnection() && enablePhotoAlbumNativeAd

    fun canShowVideoAlbumNativeAd(): Boolean = hasNetworkConnection() && enableVideoAlbumNativeAd

    fun canShowWebsiteHomeNativeAd(): Boolean = hasNetworkConnection() && enableWebsiteHomeNativeAd

    fun canShowPhotoPlayerNativeAd(): Boolean = hasNetworkConnection() && enablePhotoPlayerNativeAd

    fun canShowVideoPlayerNativeAd(): Boolean = hasNetworkConnection() && enableVideoPlayerNativeAd

    fun canShowCastUrlPlayerNativeAd(): Boolean = hasNetworkConnection() && enableCastUrlPlayerNativeAd

    fun canShowSearchNativeAd(): Boolean = hasNetworkConnection() && enableSearchNativeAd
    fun canShowAlbumSecondBannerAd(): Boolean =  isAdAllowed() && enableAlbumSecondBannerAd

    /**
     * A new repository and RemoteConfig are created on each call.
     */
    fun canShowThreeTabAd(): Boolean {
        // A null paywall group from the repository falls back to ConnectionType.NORMAL.
        val group = GroupRepository.Factory.create(appContext).getPaywallGroup() ?: ConnectionType.NORMAL
        return canShowPositionedInterstitial() &&
                RemoteConfig().isAdEnabled(AdFeature.THREE_TAB_AD, group)
    }

    fun canShowChannelNativeAd(): Boolean = hasNetworkConnection() && enableChannelNativeAd

    fun canShowMirrorNativeAd(): Boolean = hasNetworkConnection() && enableMirrorNativeAd

    fun canShowPositionedInterstitial(): Boolean {
        // A remote value of 0 means no cap. With 3, counts 0 to 2 pass and 3 fails. A negative
        // value fails every time, because the count can never be below it.
        val threshold = ConfigManager.getLong("lg_remote_failed_interstitial_position_number_ad").toInt()
        return isAdAllowed() &&
                (threshold == 0 || interstitialShownCount < threshold) &&
                isNetworkAvailable()
    }

    /**
     * A threshold of zero or below makes this false whatever the positioned check returns.
     */
    fun canShowCountedInterstitial(): Boolean = canShowPositionedInterstitial() && interstitialThreshold > 0

    /**
     * Premium users and the adsDisabled switch block every placement, because every check in this
     * object calls this first.
     */
    fun isAdAllowed(): Boolean {
        return !CastListeners.isPremium() && !adsDisabled
    }

    /**
     * The order matters: the cheap flag tests run before the system connectivity query.
     */
    fun hasNetworkConnection(): Boolean {
        return isAdAllowed()
                && networkStateLimit < 6
                && isNetworkAvailable()
    }

    // True when the active network has validated internet access.
    private fun isNetworkAvailable(): Boolean {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. No active network, or no
        // capabilities for it, gives false through the elvis operator.
        return (appContext.getSystemService("connectivity") as ConnectivityManager).run {
            activeNetwork?.let { getNetworkCapabilities(it) }
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
        }
    }

    /**
     * Each call reads every key again, so calling it after remote values change refreshes the
     * flags. Fields it does not assign keep their current values.
     */
    fun loadAdConfig() {
        ConfigManager.getBoolean("lg_remote_enable_channel_banner_ad")
        enableSettingsBannerAd = ConfigManager.getBoolean("lg_remote_enable_settings_banner_ad")
        enableRemoteBannerAd = ConfigManager.getBoolean("lg_remote_enable_remote_banner_ad")
        // Long.toInt keeps the low 32 bits, so 4294967306 becomes 10.
        interstitialThreshold = ConfigManager.getLong("lg_remote_key_interstitial_ad_threshold").toInt()
        enableAppOpenAd = ConfigManager.getBoolean("lg_remote_enable_app_open_ad")
        // This flag comes from the CLOSE_PRO_AD feature for the user's paywall group, not from a
        // config key. A null group counts as NORMAL.
        enableChannelTabAd = RemoteConfig().isAdEnabled(
            AdFeature.CLOSE_PRO_AD,
            GroupRepository.Factory.create(appContext).getPaywallGroup() ?: ConnectionType.NORMAL
        )
        removeAdTutorialInterstitialAd = ConfigManager.getBoolean("lg_remote_remove_ad_tutorial_interstitial_ad")
        // Taken from a RemoteConfig helper instead of a ConfigManager key, as
        // singleInterstitialEnabled is below.
        adTutorialEnabled = RemoteConfig().isTutorialNativeAdEnabled()
        enableCastHomeBannerAd = ConfigManager.getBoolean("lg_remote_enable_cast_home_banner_ad")
        enableVideoAlbumBannerAd = ConfigManager.getBoolean("lg_remote_enable_video_album_banner_ad")
        enableVideoPlayerBannerAd = ConfigManager.getBoolean("lg_remote_enable_video_player_banner_ad")
        enablePhotoAlbumBannerAd = ConfigManager.getBoolean("lg_remote_enable_photo_album_banner_ad")
        enablePhotoPlayerBannerAd = ConfigManager.getBoolean("lg_remote_enable_photo_player_banner_ad")
        enableVideoAlbumInterstitialAd = ConfigManager.getBoolean("lg_remote_enable_video_album_interstitial_ad")
        enableVideoCastingInterstitialAd = ConfigManager.getBoolean("lg_remote_enable_video_casting_interstitial_ad")
        enablePhotoAlbumInterstitialAd = ConfigManager.getBoolean("lg_remote_enable_photo_album_interstitial_ad")
        enablePhotoCastingInterstitialAd = ConfigManager.getBoolean("lg_remote_enable_photo_casting_interstitial_ad")
        enableWebsiteHomeBannerAd = ConfigManager.getBoolean("lg_remote_enable_website_home_banner_ad")
        enableBackWebCastInterstitialAd = ConfigManager.getBoolean("lg_remote_enable_back_web_cast_interstitial_ad")
        enableCastUrlPlayerInterstitialAd = ConfigManager.getBoolean("lg_remote_enable_cast_url_player_interstitial_ad")
        enableCastUrlPlayerBannerAd = ConfigManager.getBoolean("lg_remote_enable_cast_url_player_banner_ad")
        enableSearchNativeAd = ConfigManager.getBoolean("lg_remote_enable_search_native_ad")
        enableChannelNativeAd = ConfigManager.getBoolean("lg_remote_enable_channel_native_ad")
        enableMirrorNativeAd = ConfigManager.getBoolean("lg_remote_enable_mirror_native_ad")
        singleInterstitialLoadTime = ConfigManager.getLong("lg_remote_single_interstitial_load_time_ad").toInt()
        singleInterstitialEnabled = RemoteConfig().isConnectSuccessInterstitialEnabled()
        enableExitDeviceNativeAd = ConfigManager.getBoolean("lg_remote_exit_device_native_ad")
        enableRemoteNativeAd = ConfigManager.getBoolean("lg_remote_enable_remote_native_ad")
        enableSettingsNativeAd = ConfigManager.getBoolean("lg_remote_enable_settings_native_ad")
        enableCastNativeAd = ConfigManager.getBoolean("lg_remote_enable_cast_native_ad")
        enablePhotoAlbumNativeAd = ConfigManager.getBoolean("lg_remote_enable_photo_album_native_ad")
        enableVideoAlbumNativeAd = ConfigManager.getBoolean("lg_remote_enable_video_album_native_ad")
        enableWebsiteHomeNativeAd = ConfigManager.getBoolean("lg_remote_enable_website_home_native_ad")
        enablePhotoPlayerNativeAd = ConfigManager.getBoolean("lg_remote_enable_photo_player_native_ad")
        enableVideoPlayerNativeAd = ConfigManager.getBoolean("lg_remote_enable_video_player_native_ad")
        enableCastUrlPlayerNativeAd = ConfigManager.getBoolean("lg_remote_enable_cast_url_player_native_ad")
        enableOpenBanner = ConfigManager.getBoolean("lg_remote_enable_open_banner_ad")
        closeConnectInterstitialAd = ConfigManager.getBoolean("lg_remote_close_connect_interstitial_ad")
        RemoteConfig().isAdEnabled(
            AdFeature.THREE_TAB_AD,
            GroupRepository.Factory.create(appContext).getPaywallGroup() ?: ConnectionType.NORMAL
        )
        enableMirrorInterstitialAd = ConfigManager.getBoolean("lg_remote_enable_mirror_interstitial_ad")
        enableAlbumSecondBannerAd = ConfigManager.getBoolean("lg_remote_enable_album_second_banner_ad")
    }

    // The ad type's ordinal selects which loaders are preloaded.
    fun preloadAd(type: AdType) {
        // Matching by ordinal ties each case to the order of the AdType entries, so reordering or
        // inserting entries changes which loader runs. Ordinals with no case, such as 0 or 2 to 5,
        // do nothing.
        when (type.ordinal) {
            1 -> tutorialAdLoader.preload()
            6 -> castHomeAdLoader.preload()
            7 -> videoAlbumAdLoader.preload()
            // Either ordinal warms both interstitial loaders, so both are ready whichever one is
            // used.
            8, 9 -> {
                interstitialAdLoaderA.preload()
                interstitialAdLoaderB.preload()
            }
            10 -> photoAlbumAdLoader.preload()
            11 -> photoCastingAdLoader.preload()
            12 -> websiteAdLoader.preload()
            13 -> backWebAdLoader.preload()
        }
    }
}
