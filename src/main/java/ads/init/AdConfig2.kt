/*
 * Gates every ad placement behind a shared set of checks and holds the remote-config values those
 * checks read. isAdsAllowed is the base gate. isNetworkAvailableForAds adds a network-failure cap
 * and a validated network, and isInterstitialNetworkAvailable adds a remotely set
 * interstitial-failure cap; most placement methods AND one of these with their own flag. The flags
 * start at the field defaults and are overwritten by refreshRemoteConfig, which
 * RemoteFetchListener calls after a successful fetch. Banner sessions are built only on first use,
 * and context must be assigned before any network or paywall-group check runs.
 */
package ads.init

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.ads3.BannerSession
import com.dalvevan.lg.remote.app.LGApplication
import config.RemoteFlagReader
import paywall.AdConfigKey
import paywall.ConfigGroup
import paywall.RemoteFlags
import paywall.CastDeviceRegistry
import paywall.ResolvedGroupValue
import remote.market.config.ConfigManager
import java.util.concurrent.CopyOnWriteArrayList

object AdConfig2 {


    /**
     * Each of these properties is itself a Lazy, so reading tutorialAd only yields the wrapper;
     * the BannerSession for its ad unit is constructed on the first .value access, as
     * showAdForType does.
     */
    val tutorialAd    by lazy { kotlin.lazy { BannerSession(AdMobUnits.TUTORIAL) } }
    val exitDeviceAd  by lazy { kotlin.lazy { BannerSession(AdMobUnits.EXIT_DEVICE) } }
    val mirrorAd      by lazy { kotlin.lazy { BannerSession(AdMobUnits.MIRROR) } }
    val settingsAd    by lazy { kotlin.lazy { BannerSession(AdMobUnits.SETTINGS) } }
    val remoteAd      by lazy { kotlin.lazy { BannerSession(AdMobUnits.REMOTE) } }
    val castAd        by lazy { kotlin.lazy { BannerSession(AdMobUnits.CAST) } }
    val homeAd        by lazy { kotlin.lazy { BannerSession(AdMobUnits.HOME) } }
    val photoAd       by lazy { kotlin.lazy { BannerSession(AdMobUnits.PHOTO) } }
    val searchAd      by lazy { kotlin.lazy { BannerSession(AdMobUnits.SEARCH) } }
    val connectSuccessAd by lazy { kotlin.lazy { BannerSession(AdMobUnits.CONNECT_SUCCESS) } }
    val clickChannelAd   by lazy { kotlin.lazy { BannerSession(AdMobUnits.CLICK_CHANNEL) } }
    val castUrlAd       by lazy { kotlin.lazy { BannerSession(AdMobUnits.CAST_URL_PLAYER) } }

    /**
     * True when interstitials may run and the remote flag is not off; a null from toBoolean counts
     * as on.
     */
    fun isConnectSuccessInterstitialEnabled(): Boolean {
        return isInterstitialNetworkAvailable() &&
            (RemoteFlagReader.toBoolean(RemoteFlagReader.getInstance().read("lg_remote_connect_device_success_interstitial_ad")) ?: true)
    }

    // Dispatches on the declaration position of the screen type.
    fun showAdForType(type: PlayerType) {
        // Only ordinals 1 and 6 through 13 match; others, such as 0, release nothing, and 8 and 9
        // both release the photo and home sessions. Reordering PlayerType entries silently shifts
        // which session each screen releases, and the .value read here creates a session that did
        // not exist yet.
        when (type.ordinal) {
            1 -> searchAd.value.releaseUnused()
            6 -> exitDeviceAd.value.releaseUnused()
            7 -> connectSuccessAd.value.releaseUnused()
            8, 9 -> {
                photoAd.value.releaseUnused()
                homeAd.value.releaseUnused()
            }
            10 -> castAd.value.releaseUnused()
            11 -> mirrorAd.value.releaseUnused()
            12 -> settingsAd.value.releaseUnused()
            13 -> remoteAd.value.releaseUnused()
        }
    }

    /**
     * Reads the click-channel interstitial setting for the current paywall group, parsed with
     * toIntOrNull; when readConfigValue yields null, the fallback ResolvedGroupValue(0, null)
     * makes the result 0.
     */
    fun clickChannelInterstitialValue(): Int {
        val ruleReader = RemoteFlags()
        val rule = ruleReader.readConfigValue(
            "lg_remote_enable_click_channel_interstitial_ad",
            ruleReader.resolveGroup(paywallGroup)
        ) { it.toString().toIntOrNull() }
        return ((rule ?: ResolvedGroupValue(0, null)).value as Number).toInt()
    }

    /**
     * Read from the "LG_STATUS_SP" preferences on every access, so it needs context; a missing or
     * empty stored id becomes null, and any id matching no entry's groupId gives NORMAL.
     */
    val paywallGroup: ConfigGroup
        get() {
            val sharedPreferences = context.applicationContext.getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
            val group = sharedPreferences.getString(KEY_PAYWALL_GROUP, "")?.takeIf { it.isNotEmpty() }
            return ConfigGroup.entries.find { it.groupId == group } ?: ConfigGroup.NORMAL
        }

    fun isPhotoAlbumNativeAllowed() = isNetworkAvailableForAds() && photoAlbumNativeEnabled

    fun isVideoAlbumNativeAllowed() = isNetworkAvailableForAds() && videoAlbumNativeEnabled

    /**
     * Unlike the native gates there is no network check here: purchase state, the disabled switch
     * and the remote flag decide it.
     */
    fun isAlbumSecondBannerAllowed() = isAdsAllowed() && albumSecondBannerEnabled

    fun isCastNativeAllowed() = isNetworkAvailableForAds() && castNativeEnabled

    fun isChannelNativeAllowed() = isNetworkAvailableForAds() && channelNativeEnabled

    /**
     * Every gate method in this object goes through this check, so a purchase or adsDisabled turns
     * them all off.
     */
    fun isAdsAllowed(): Boolean {
        return !CastDeviceRegistry.isPurchased() && !adsDisabled
    }

    fun isExitDeviceNativeAllowed() = isNetworkAvailableForAds() && exitDeviceNativeEnabled

    fun isInterstitialNetworkAvailable(): Boolean {
        // The cap is read live from ConfigManager on each call, not cached by refreshRemoteConfig.
        // A threshold of 0 turns the cap off; with threshold 3, a failedInterstitialCount of 3
        // already blocks interstitials while 2 still allows them.
        val threshold = ConfigManager.getLong("lg_remote_failed_interstitial_position_number_ad").toInt()
        if (!isAdsAllowed() || (threshold != 0 && failedInterstitialCount >= threshold)) return false
        return hasNetworkCapability()
    }

    fun isMirrorNativeAllowed() = isNetworkAvailableForAds() && mirrorNativeEnabled

    fun isInterstitialThresholdEnabled() = isInterstitialNetworkAvailable() && interstitialThreshold > 0

    /**
     * Once networkFailureCount reaches 6, this and every gate built on it return false regardless
     * of connectivity, for as long as the count stays at 6 or more.
     */
    fun isNetworkAvailableForAds(): Boolean {
        if (!isAdsAllowed() || networkFailureCount >= 6) return false
        return hasNetworkCapability()
    }

    fun isPhotoPlayerNativeAllowed() = isNetworkAvailableForAds() && photoPlayerNativeEnabled

    fun isCastUrlPlayerNativeAllowed() = isNetworkAvailableForAds() && castUrlPlayerNativeEnabled

    fun isVideoPlayerNativeAllowed() = isNetworkAvailableForAds() && videoPlayerNativeEnabled

    fun isRemoteNativeAllowed() = isNetworkAvailableForAds() && remoteNativeEnabled

    /**
     * Skips the network check and reads its flag live; a null from toBoolean leaves the tutorial
     * native ad on.
     */
    fun isTutorialNativeAdEnabled(): Boolean {
        if (!isAdsAllowed()) return false
        return RemoteFlagReader.toBoolean(RemoteFlagReader.getInstance().read("lg_remote_tutorial_native_ad")) ?: true
    }

    fun isSettingsNativeAllowed(): Boolean {
        return isNetworkAvailableForAds() && settingsNativeEnabled
    }

    fun isSearchNativeAllowed() = isNetworkAvailableForAds() && searchNativeEnabled

    /**
     * Checks connectivity but not networkFailureCount, and appOpenAdEnabled starts false, so
     * app-open ads stay off until refreshRemoteConfig sets the flag.
     */
    fun isAppOpenAdAllowed(): Boolean {
        if (!isAdsAllowed() || !appOpenAdEnabled) return false
        return hasNetworkCapability()
    }

    fun isThreeTabAdAllowed(): Boolean {
        return isInterstitialNetworkAvailable() && RemoteFlags().isFlagEnabled(AdConfigKey.THREE_TAB_AD, paywallGroup)
    }

    fun isCastUrlPlayerBannerAllowed(): Boolean {
        return isAdsAllowed() && castUrlPlayerBannerEnabled
    }

    /**
     * Beyond the interstitial gate, this also requires purchasing to be enabled and no cast in
     * progress.
     */
    fun isTutorialInterstitialAllowed() =
        isInterstitialNetworkAvailable() && removeAdTutorialInterstitialEnabled &&
            CastDeviceRegistry.isPurchaseEnabled() && !CastDeviceRegistry.isCasting()

    fun isWebsiteHomeNativeAllowed(): Boolean {
        return isNetworkAvailableForAds() && websiteHomeNativeEnabled
    }

    /**
     * Until this runs, the fields keep their declared defaults. adsDisabled, remoteConfigFetched
     * and both failure counters are not assigned here, so a refresh leaves them as they were.
     */
    fun refreshRemoteConfig() {
        val mgr = ConfigManager
        mgr.getBoolean("lg_remote_enable_channel_banner_ad")

        settingsBannerEnabled = mgr.getBoolean("lg_remote_enable_settings_banner_ad")
        remoteBannerEnabled = mgr.getBoolean("lg_remote_enable_remote_banner_ad")
        // Feeds isInterstitialThresholdEnabled, which needs a value above 0; a remote 0 turns that
        // gate off.
        interstitialThreshold = mgr.getLong("lg_remote_key_interstitial_ad_threshold").toInt()
        appOpenAdEnabled = mgr.getBoolean("lg_remote_enable_app_open_ad")

        removeAdTutorialInterstitialEnabled = mgr.getBoolean("lg_remote_remove_ad_tutorial_interstitial_ad")
        castHomeBannerEnabled = mgr.getBoolean("lg_remote_enable_cast_home_banner_ad")
        videoAlbumBannerEnabled = mgr.getBoolean("lg_remote_enable_video_album_banner_ad")
        videoPlayerBannerEnabled = mgr.getBoolean("lg_remote_enable_video_player_banner_ad")
        photoAlbumBannerEnabled = mgr.getBoolean("lg_remote_enable_photo_album_banner_ad")
        photoPlayerBannerEnabled = mgr.getBoolean("lg_remote_enable_photo_player_banner_ad")
        videoAlbumInterstitialEnabled = mgr.getBoolean("lg_remote_enable_video_album_interstitial_ad")
        videoCastingInterstitialEnabled = mgr.getBoolean("lg_remote_enable_video_casting_interstitial_ad")
        photoAlbumInterstitialEnabled = mgr.getBoolean("lg_remote_enable_photo_album_interstitial_ad")
        photoCastingInterstitialEnabled = mgr.getBoolean("lg_remote_enable_photo_casting_interstitial_ad")
        websiteHomeBannerEnabled = mgr.getBoolean("lg_remote_enable_website_home_banner_ad")
        backWebCastInterstitialEnabled = mgr.getBoolean("lg_remote_enable_back_web_cast_interstitial_ad")

        enterWebCastInterstitialEnabled = mgr.getBoolean("lg_remote_enable_enter_web_cast_interstitial_ad")
        castUrlPlayerInterstitialEnabled = mgr.getBoolean("lg_remote_enable_cast_url_player_interstitial_ad")
        castUrlPlayerBannerEnabled = mgr.getBoolean("lg_remote_enable_cast_url_player_banner_ad")
        searchNativeEnabled = mgr.getBoolean("lg_remote_enable_search_native_ad")
        channelNativeEnabled = mgr.getBoolean("lg_remote_enable_channel_native_ad")
        mirrorNativeEnabled = mgr.getBoolean("lg_remote_enable_mirror_native_ad")
        singleInterstitialLoadTime = mgr.getLong("lg_remote_single_interstitial_load_time_ad").toInt()

        exitDeviceNativeEnabled = mgr.getBoolean("lg_remote_exit_device_native_ad")
        remoteNativeEnabled = mgr.getBoolean("lg_remote_enable_remote_native_ad")
        settingsNativeEnabled = mgr.getBoolean("lg_remote_enable_settings_native_ad")
        castNativeEnabled = mgr.getBoolean("lg_remote_enable_cast_native_ad")
        photoAlbumNativeEnabled = mgr.getBoolean("lg_remote_enable_photo_album_native_ad")
        videoAlbumNativeEnabled = mgr.getBoolean("lg_remote_enable_video_album_native_ad")
        websiteHomeNativeEnabled = mgr.getBoolean("lg_remote_enable_website_home_native_ad")
        photoPlayerNativeEnabled = mgr.getBoolean("lg_remote_enable_photo_player_native_ad")

        videoPlayerNativeEnabled = mgr.getBoolean("lg_remote_enable_video_player_native_ad")
        castUrlPlayerNativeEnabled = mgr.getBoolean("lg_remote_enable_cast_url_player_native_ad")
        openBannerEnabled = mgr.getBoolean("lg_remote_enable_open_banner_ad")
        closeConnectInterstitialEnabled = mgr.getBoolean("lg_remote_close_connect_interstitial_ad")
        mirrorInterstitialEnabled = mgr.getBoolean("lg_remote_enable_mirror_interstitial_ad")
        albumSecondBannerEnabled = mgr.getBoolean("lg_remote_enable_album_second_banner_ad")
    }

    /**
     * Requires NET_CAPABILITY_VALIDATED, so a connection without confirmed internet access, such
     * as a captive portal, counts as offline; no active network or no capabilities also yields
     * false.
     */
    private fun hasNetworkCapability(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
    }

    private val KEY_PAYWALL_GROUP = "v2_1_5_paywall_group"

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var context: LGApplication

    var adsDisabled = false
    /**
     * Compared against 6 in isNetworkAvailableForAds; nothing in this object changes it.
     */
    var networkFailureCount = 0

    /**
     * Set by RemoteFetchListener to each fetch outcome, including false.
     */
    var remoteConfigFetched = false

    /**
     * These defaults apply until refreshRemoteConfig runs; most flags default to on, while
     * openBannerEnabled, castHomeBannerEnabled, appOpenAdEnabled, backWebCastInterstitialEnabled
     * and closeConnectInterstitialEnabled default to off.
     */
    var openBannerEnabled = false

    var interstitialThreshold = 10
    var settingsBannerEnabled = true

    var remoteBannerEnabled = true
    var videoAlbumBannerEnabled = true

    var videoPlayerBannerEnabled = true
    var photoAlbumBannerEnabled = true

    var photoPlayerBannerEnabled = true
    var videoAlbumInterstitialEnabled = true

    var videoCastingInterstitialEnabled = true
    var photoAlbumInterstitialEnabled = true
    var photoCastingInterstitialEnabled = true
    var removeAdTutorialInterstitialEnabled = true

    var websiteHomeBannerEnabled = true
    var enterWebCastInterstitialEnabled = true

    var castUrlPlayerInterstitialEnabled = true
    var castUrlPlayerBannerEnabled = true

    var searchNativeEnabled = true
    var channelNativeEnabled = true

    var mirrorNativeEnabled = true
    var singleInterstitialLoadTime = 2

    var exitDeviceNativeEnabled = true
    var remoteNativeEnabled = true

    var settingsNativeEnabled = true
    var castNativeEnabled = true

    var photoAlbumNativeEnabled = true
    var videoAlbumNativeEnabled = true

    var websiteHomeNativeEnabled = true

    var photoPlayerNativeEnabled = true
    var videoPlayerNativeEnabled = true

    var castUrlPlayerNativeEnabled = true
    var mirrorInterstitialEnabled = true

    var albumSecondBannerEnabled = true

    var castHomeBannerEnabled = false
    var appOpenAdEnabled = false

    var backWebCastInterstitialEnabled = false
    /**
     * Compared with the remotely read cap in isInterstitialNetworkAvailable; nothing in this
     * object changes it.
     */
    var failedInterstitialCount = 0

    var closeConnectInterstitialEnabled = false

    /**
     * CopyOnWriteArrayList iterators work on a snapshot, so the list can be walked while other
     * threads add or remove entries without a ConcurrentModificationException.
     */
    val interstitialInFlight = CopyOnWriteArrayList<Any>()
    val firstAdLock = Timestamp()
    val secondAdLock = Timestamp()
}
