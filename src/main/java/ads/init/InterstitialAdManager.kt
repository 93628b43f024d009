/*
 * Holds one interstitial ad for the whole app and decides, per AdPlacement, whether it may be
 * loaded and shown, using AdConfig2 and RemoteFlags. loadAd checks connectivity and placement
 * flags, then creates an InterstitialAdController. Its callbacks either store the loaded
 * controller or schedule a ShortRetryTimer or LongRetryTimer, which call loadAd again.
 * showAdWithAction applies the same per-placement rules plus activity checks, then marks adShowing
 * and hands the loaded controller to a ReviewPromptAction inside an AdLoadingDialog. The fields
 * are state shared by these paths: isLoading blocks overlapping loads, adShowing blocks
 * overlapping shows, and the dismiss handlers reset activity, adShowing and the stored lambdas.
 */
package ads.init

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.CountDownTimer
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import app.ads3.AdCallback
import app.ads3.InterstitialAdController
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.infra.util.AppReviewUtil
import com.dalvevan.lg.remote.presentation.common.dialog.AdLoadingDialog
import dialog.LoadingDialogListener
import paywall.ConfigGroup
import paywall.AdConfigKey
import paywall.RemoteFlags
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import tracking.ImpressionTracker
import logging.Logger
import util.MainHandler

object InterstitialAdManager {
    /**
     * Set by the load-success callback; a non-null value whose inner interstitialAd is also
     * non-null counts as ready, both for skipping a new load and for showing.
     */
    @JvmField
    var interstitialAd: InterstitialAdController? = null
    /**
     * Pending short or long retry; cancelled when a load succeeds and whenever a show is
     * attempted.
     */
    @JvmField
    var retryTimer: CountDownTimer? = null
    /**
     * Consecutive load failures since the last success or the last long retry, compared against
     * AdConfig2.singleInterstitialLoadTime.
     */
    @JvmField
    var retryCount = 0
    /**
     * Set when showAdWithAction commits to showing and cleared by either dismiss handler or by the
     * aborted-dialog branch; while true, further show requests get onDismiss at once.
     */
    @JvmField
    var adShowing = false
    @JvmField
    var activity: FragmentActivity? = null
    /**
     * Any earlier dialog is dismissed before a new one replaces it in showAdWithAction.
     */
    @JvmField
    var loadingDialog: AdLoadingDialog? = null
    @JvmField
    var isLoading = false //加载状态，防止重复加载

    /**
     * The dismiss handlers read and clear this before invoking it, so it runs at most once per
     * dismissal.
     */
    @JvmField
    var dismissCallback: (() -> Unit)? = null
    /**
     * Run once when onMuteChanged reports true, then cleared; dismissal clears it without running
     * it.
     */
    @JvmField
    var pendingAction: (() -> Unit)? = null
    /**
     * Read by the ad callbacks to choose impression and click event names and the
     * ImpressionTracker type; null maps to no tracker type.
     */
    @JvmField
    var currentPlacement: AdPlacement? = null

    @JvmStatic
    fun isAdShowing(): Boolean {
        return adShowing
    }

    @JvmStatic
    fun preload() {
        loadAd(null)
    }

    @JvmStatic
    fun loadAd(source: AdPlacement?) {
        // TutorialRate and Pro loads are refused up front when their own placement rule is off;
        // other sources go on to the general checks.
        if (source == AdPlacement.TutorialRate) {
            if (!AdConfig2.isTutorialInterstitialAllowed()) {
                return
            }
        }
        if (source == AdPlacement.Pro) {
            if (!AdConfig2.isInterstitialNetworkAvailable()) {
                return
            }
        }

        val application = LGApplication.instance
        val cm = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        // Requires a validated network; without one this returns without starting a retry timer,
        // so nothing loads until the next call.
        val hasInternet = network != null &&
                cm.getNetworkCapabilities(network)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
        if (!hasInternet) {
            return
        }
        // Skip when a ready ad is already held or a load is in flight.
        if (interstitialAd != null && interstitialAd?.interstitialAd != null || isLoading) {
            return
        }
        // These conditions match the per-placement rules in showAdWithAction; if any one is true,
        // the single ad is loaded for all placements.
        val isTutorialInterstitialEnabled = AdConfig2.isTutorialInterstitialAllowed()
        val isConnectedInterstitialEnabled = AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.mirrorInterstitialEnabled
        val isExitMirrorInterstitialEnabled = AdConfig2.isInterstitialNetworkAvailable() && RemoteFlags().isFlagEnabled(AdConfigKey.EXIT_MIRROR_AD, AdConfig2.paywallGroup)
        val isClickChannelEnabled = AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.clickChannelInterstitialValue() > 0
        val isEnterWebCastingInterstitialEnabled = AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.enterWebCastInterstitialEnabled
        val isCloseProInterstitialEnabled = AdConfig2.isInterstitialNetworkAvailable() && RemoteFlags().isFlagEnabled(AdConfigKey.CLOSE_PRO_AD, AdConfig2.paywallGroup)
        val isPairHorizontalInterstitialEnabled = AdConfig2.isConnectSuccessInterstitialEnabled()
        val isCloseConnectInterstitialEnabled = AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.closeConnectInterstitialEnabled
        val isThreeTabInterstitialEnabled = AdConfig2.isThreeTabAdAllowed()
        val isPhotoAlbumInterstitialEnabled = AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.photoAlbumInterstitialEnabled
        val isVideoAlbumInterstitialEnabled = AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.videoAlbumInterstitialEnabled
        val isPhotoCastingInterstitialEnabled = AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.photoCastingInterstitialEnabled
        val isVideoCastingInterstitialEnabled = AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.videoCastingInterstitialEnabled
        val isCastUrlPlayerInterstitialEnabled = AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.castUrlPlayerInterstitialEnabled
        val isBackWebCastInterstitialEnabled = AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.backWebCastInterstitialEnabled
        val isSerialInterstitialEnabled = AdConfig2.isInterstitialThresholdEnabled()
        if (!isCloseProInterstitialEnabled
            && !isEnterWebCastingInterstitialEnabled
            && !isClickChannelEnabled
            && !isTutorialInterstitialEnabled
            && !isPhotoCastingInterstitialEnabled
            && !isVideoCastingInterstitialEnabled
            && !isPhotoAlbumInterstitialEnabled
            && !isVideoAlbumInterstitialEnabled
            && !isSerialInterstitialEnabled
            && !isConnectedInterstitialEnabled
            && !isExitMirrorInterstitialEnabled
            && !isBackWebCastInterstitialEnabled
            && !isPairHorizontalInterstitialEnabled
            && !isCloseConnectInterstitialEnabled
            && !isCastUrlPlayerInterstitialEnabled
            && !isThreeTabInterstitialEnabled
        ) {
            // 所有插屏位均关闭时，仅特定付费墙分组或 PRO 来源仍加载
            val remoteFlags = RemoteFlags()
            val sharedPreferences = LGApplication.instance.applicationContext
                .getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
            // A missing or empty stored value, or one matching no ConfigGroup groupId, falls back
            // to NORMAL before resolveGroup maps it.
            val savedGroup = sharedPreferences.getString("v2_1_5_paywall_group", "").orEmpty()
                .takeIf { it.isNotEmpty() }
            val paywallGroup = savedGroup?.let { value -> ConfigGroup.entries.firstOrNull { it.groupId == value } }
                ?: ConfigGroup.NORMAL
            val groupOrdinal = remoteFlags.resolveGroup(paywallGroup).ordinal
            // Example: a resolved ordinal of 0 with a null source returns here, while the same
            // group with source Pro goes on to load.
            if (groupOrdinal != 1 && groupOrdinal != 2 && source != AdPlacement.Pro) {
                return
            }
        }
        // Set before the load is posted, so calls that arrive before the main thread runs it are
        // stopped at the isLoading check.
        isLoading = true
        val key = "ca-app-pub-0000000000000000/0000000000"
        Logger.log("lg_insert", "InterstitialAd load adId:$key")
        val interstitialAd = InterstitialAdController(key, "")
        val loadCallback = object : AdCallback {
            // Treated as the end of a successful load: it clears the loading state, cancels any
            // pending retry, zeroes both failure counters and publishes the controller for
            // showAdWithAction.
            override fun onAdShown() {
                Logger.log("lg_insert", "InterstitialAd load success") //插屏广告加载成功
                isLoading = false
                retryTimer?.cancel()
                retryCount = 0
                // Updates to failedInterstitialCount here lock on the AdConfig2 object's monitor.
                synchronized(AdConfig2) {
                    AdConfig2.failedInterstitialCount = 0 //加载成功后，连续失败的计数器置为0
                }
                val event = "other_inter_id_request_success"
                AnalyticsManager.logEvent(event, null)
                TestEventLogger.log(null, event)
                Logger.log("statstics", "$event:null")
                this@InterstitialAdManager.interstitialAd = interstitialAd
            }

            override fun onAdFailedToLoad(adError: LoadAdError) { //插屏广告加载失败
                Logger.log(
                    "lg_insert",
                    "InterstitialAd fail ${adError.code}\n${adError.message}")
                isLoading = false
                val event = "other_inter_id_request_failed"
                val params = bundleOf(
                    "source" to adError.toString()
                )
                AnalyticsManager.logEvent(event, params)
                TestEventLogger.log(params, event)
                Logger.log("statstics", "$event:$params")
                // Each failure schedules another loadAd with the same source, so the source gates
                // are applied again. Example: with singleInterstitialLoadTime 3, failures 1 and 2
                // start 3 s retries; the third raises failedInterstitialCount, resets retryCount
                // to 0 and starts a 15 s retry.
                retryCount++
                retryTimer = if (retryCount < AdConfig2.singleInterstitialLoadTime) {
                    ShortRetryTimer(source).apply { start() } //短时间重试
                } else {
                    synchronized(AdConfig2) {
                        AdConfig2.failedInterstitialCount++
                    }
                    retryCount = 0
                    LongRetryTimer(source).apply { start() } //长时间重试
                }
            }

            // A true value is handled as the impression: the pending action runs once, the
            // placement's impression event is logged, the placement is mapped to an
            // ImpressionTracker type (unlisted placements map to none), and one impression plus a
            // revenue entry with count 1 go to Adjust. A false value resets state exactly as
            // onAdDismissed does.
            override fun onMuteChanged(isMuted: Boolean) {
                if (isMuted) {
                    pendingAction?.invoke()
                    pendingAction = null
                    val impressionEvent = EventNames.getImpressionEventName(currentPlacement)
                    if (impressionEvent != null) {
                        AnalyticsManager.logEvent(impressionEvent, null)
                        TestEventLogger.log(null, impressionEvent)
                        Logger.log("statstics", "$impressionEvent:null")
                    }
                    val impressionType = when (currentPlacement) {
                        AdPlacement.ConnectSuccess -> ImpressionTracker.Type.CONNECTED_INTERSTITIAL
                        AdPlacement.MirrorMovie -> ImpressionTracker.Type.VIDEO_ALBUM_INTERSTITIAL
                        AdPlacement.MirrorOpen -> ImpressionTracker.Type.OTHER
                        AdPlacement.Pro -> ImpressionTracker.Type.OTHER
                        AdPlacement.ClosePro -> ImpressionTracker.Type.OTHER
                        AdPlacement.Exit -> ImpressionTracker.Type.OTHER
                        AdPlacement.MirrorImage -> ImpressionTracker.Type.PHOTO_ALBUM_INTERSTITIAL
                        AdPlacement.MirrorMovieCast -> ImpressionTracker.Type.VIDEO_CAST_INTERSTITIAL
                        AdPlacement.MirrorImageCast -> ImpressionTracker.Type.PHOTO_CAST_INTERSTITIAL
                        AdPlacement.Back -> ImpressionTracker.Type.WEB_BACK_INTERSTITIAL
                        AdPlacement.MirrorConnectFailed -> ImpressionTracker.Type.WEB_CAST_INTERSTITIAL
                        AdPlacement.RemoteKey -> ImpressionTracker.Type.KEY_INTERSTITIAL
                        else -> null
                    }
                    if (impressionType != null) {
                        ImpressionTracker.track(impressionType)
                    }
                    Adjust.trackEvent(AdjustEvent("ADJUST_IMPRESSION_TOKEN"))
                    val revenue = AdjustAdRevenue("admob_sdk")
                    revenue.setAdImpressionsCount(1)
                    Adjust.trackAdRevenue(revenue)
                } else {
                    activity = null
                    adShowing = false //重置广告显示状态
                    // The callback is copied and the fields are cleared before invoking it, so a
                    // callback that starts another show can set fresh values without having them
                    // wiped.
                    val callback = dismissCallback
                    dismissCallback = null
                    pendingAction = null
                    callback?.invoke()
                }
            }

            // Logs the placement's click event when one exists, and always reports a click to
            // Adjust.
            override fun onAdClicked() { //广告点击
                val event = EventNames.getClickEventName(currentPlacement)
                if (event != null) {
                    AnalyticsManager.logEvent(event, null)
                    TestEventLogger.log(null, event)
                    Logger.log("statstics", "$event:null")
                }
                Adjust.trackEvent(AdjustEvent("ADJUST_CLICK_TOKEN"))
            }

            override fun onAdDismissed() { //插屏广告已关闭
                this@InterstitialAdManager.activity = null
                adShowing = false //重置广告显示状态
                val callback = dismissCallback
                dismissCallback = null
                pendingAction = null
                callback?.invoke()
            }
        }
        interstitialAd.loadingHandler = loadCallback
        // The request event is logged and the controller loads on the main thread through
        // MainHandler.
        MainHandler.post {
            AnalyticsManager.logEvent("other_inter_id_request", null)
            TestEventLogger.log(null, "other_inter_id_request")
            Logger.log("statstics", "other_inter_id_request:null")
            interstitialAd.load()
        }
    }

    @JvmStatic
    fun showAd(activity: FragmentActivity, source: AdPlacement, onDismiss: (() -> Unit)?) {
        showAdWithAction(activity, source, onDismiss, null)
    }

    @JvmStatic
    fun showAdWithAction(activity: FragmentActivity, source: AdPlacement, onDismiss: (() -> Unit)?, action: (() -> Unit)?) {
        // This when has no else branch, so every AdPlacement value needs a branch here for the
        // code to compile; Connected and CompensateEnterMirror share one rule.
        val isAllowed = when (source) {
            AdPlacement.ClosePro -> AdConfig2.isInterstitialNetworkAvailable() && RemoteFlags().isFlagEnabled(AdConfigKey.CLOSE_PRO_AD, AdConfig2.paywallGroup)
            AdPlacement.TutorialRate -> AdConfig2.isTutorialInterstitialAllowed()
            AdPlacement.Pro -> AdConfig2.isInterstitialNetworkAvailable()
            AdPlacement.ConnectSuccess -> AdConfig2.isConnectSuccessInterstitialEnabled()
            AdPlacement.MirrorOpen -> AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.closeConnectInterstitialEnabled
            AdPlacement.MirrorImage -> AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.photoAlbumInterstitialEnabled
            AdPlacement.MirrorMovie -> AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.videoAlbumInterstitialEnabled
            AdPlacement.MirrorImageCast -> AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.photoCastingInterstitialEnabled
            AdPlacement.MirrorMovieCast -> AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.videoCastingInterstitialEnabled
            AdPlacement.AdPlayUrl -> AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.enterWebCastInterstitialEnabled
            AdPlacement.Back -> AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.backWebCastInterstitialEnabled
            AdPlacement.MirrorConnectFailed -> AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.castUrlPlayerInterstitialEnabled
            AdPlacement.Exit -> AdConfig2.isThreeTabAdAllowed()
            AdPlacement.RemoteKey -> AdConfig2.isInterstitialThresholdEnabled()
            AdPlacement.Connected, AdPlacement.CompensateEnterMirror -> AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.mirrorInterstitialEnabled
            AdPlacement.MirrorExit -> AdConfig2.isInterstitialNetworkAvailable() && RemoteFlags().isFlagEnabled(AdConfigKey.EXIT_MIRROR_AD, AdConfig2.paywallGroup)
            AdPlacement.ClickChannel -> AdConfig2.isInterstitialNetworkAvailable() && AdConfig2.clickChannelInterstitialValue() > 0
        }
        // onDismiss is invoked on every early return, so the caller's flow continues even when no
        // ad appears.
        if (!isAllowed || adShowing) {
            onDismiss?.invoke()
            return
        }
        // Also refuses when ads are off globally, a system review prompt is in progress, or the
        // activity cannot safely take a fragment transaction.
        if (!AdConfig2.isAdsAllowed()
            || AppReviewUtil.isSystemReviewInProgress
            || activity.isFinishing
            || activity.isDestroyed
            || activity.supportFragmentManager.isStateSaved) {
            onDismiss?.invoke()
            return
        }
        val event = EventNames.getTriggerEventName(source)
        AnalyticsManager.logEvent(event, null)
        TestEventLogger.log(null, event)
        Logger.log("statstics", "$event:null")

        // A show attempt cancels any pending retry; when no ad is ready, the loadAd calls below
        // start a fresh attempt with this source.
        retryTimer?.cancel()
        retryCount = 0

        val ad = interstitialAd ?: run {
            onDismiss?.invoke()
            loadAd(source)
            return
        }
        // A controller that exists but holds no loaded ad is handled the same as no controller.
        if (ad.interstitialAd == null) {
            onDismiss?.invoke()
            loadAd(source)
            return
        }

        // State is set before the dialog is added; the tag check below rolls it back if the dialog
        // cannot be added.
        adShowing = true
        this.activity = activity
        activity.lifecycle.addObserver(FragmentCleanupObserver(activity))
        loadingDialog?.safeDismiss()

        loadingDialog = AdLoadingDialog().apply {
            // The dialog's result listener receives the source, activity, both callbacks and the
            // ready controller.
            resultListener = ReviewPromptAction(source, activity, onDismiss, action, ad)
            dismissListener = LoadingDialogListener(this)
        }
        loadingDialog?.let { dialog ->

            val fm = activity.supportFragmentManager
            val tag = "AdLoadingDialog"

            // An existing dialog with this tag, or saved state, aborts the show and restores
            // adShowing and activity before calling onDismiss.
            if (fm.findFragmentByTag(tag) != null || fm.isStateSaved) {
                adShowing = false
                this.activity = null
                onDismiss?.invoke()
                return
            }

            // commitAllowingStateLoss keeps the commit from throwing if state is saved between the
            // check above and this call.
            fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss()
        }
    }

    @JvmStatic
    fun showAdNoCallback(activity: FragmentActivity, source: AdPlacement) {
        showAd(activity, source, null)
    }
}
