/*
 * Keeps one shared interstitial ad for the app. It loads the ad only on a validated network and
 * only when the remote config enables at least one placement. Failed loads are retried through
 * countdown timers, and the ad is shown for a given placement behind a loading dialog. All state
 * lives in the object's fields. isLoading and pendingTypes link overlapping load requests to one
 * network call, and the show callbacks are stored at show time and cleared on dismissal, on hiding
 * or when the activity is destroyed. When showAdWithCallbacks finds no loaded ad, it starts loadAd
 * and lets the caller continue without showing anything.
 */
package app.ads2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ads.banner.check.AdEventListener
import ads.banner.check.InterstitialAdController
import ads.response2.AdLoadError
import app.attribution.AdEventSource
import app.attribution.GroupRepository
import app.billing.ConnectionType
import app.billing.RemoteConfig
import app.loading.DialogTimeoutTimer
import app.ui4.Logger2
import app.ui4.MainThread
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.infra.util.AppReviewUtil
import com.dalvevan.lg.remote.presentation.common.dialog.AdLoadingDialog
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager

/**
 * State is held in plain fields of a single process-wide object; only the updates to AdConfig2's
 * shown counter are wrapped in synchronized.
 */
object InterstitialAdManager {
    /**
     * Assigned only in onAdLoaded, so a controller whose load failed is never stored; a loadedAd
     * of null means there is no ad ready to show.
     */
    private var interstitialAd: InterstitialAdController? = null
    /**
     * Stays true from the start of a load until either load callback runs; while it is true,
     * further loadAd calls only record their placement.
     */
    private var isLoading = false
    /**
     * Counts consecutive load failures. It is reset on success, on every show attempt, and
     * whenever the long retry is chosen.
     */
    private var retryCount = 0
    private var retryTimer: CountDownTimer? = null
    /**
     * Written only just before ad.show and read by the impression and click analytics; dismissal
     * does not clear it.
     */
    var currentAdType: AdPlacement? = null
        private set
    /**
     * Runs once when the ad becomes visible, then is cleared.
     */
    private var afterShowCallback: (() -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Holds the placement that tried to show while no ad was ready, so that a following load
     * failure is also reported for it; each load result clears it.
     */
    private var pendingAdType: AdPlacement? = null
    // Batched pending request types (one request can inform multiple slots)
    private val pendingTypes = mutableSetOf<AdPlacement>()
    private var isShowing = false
    /**
     * Compared by identity in the lifecycle observer, so that destroying an older activity does
     * not reset a later show.
     */
    private var showingActivity: FragmentActivity? = null
    private var loadingDialog: AdLoadingDialog? = null
    val isAdShowing: Boolean get() = isShowing

    /**
     * Steps run in order: the placement gate, then connectivity, then the already-loaded and
     * already-loading checks, then the config check for any enabled placement, and finally the
     * network load.
     */
    fun loadAd(requestedType: AdPlacement? = null) {
        // Skip loading when the requested placement is disabled
        if (requestedType == AdPlacement.TutorialRate && !AdConfig2.instance.canShowTutorialInterstitial()) return
        if (requestedType == AdPlacement.Pro && !AdConfig2.instance.canShowPositionedInterstitial()) return

        val app = LGApplication.instance
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
        // A network that is connected but not validated counts as offline, and a null active
        // network gives false.
        val isConnected = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false

        // Returning when an ad is already loaded means the manager never holds more than one
        // unshown ad.
        if (!isConnected || interstitialAd?.loadedAd != null) return
        if (isLoading) {
            // Batch this request type
            if (requestedType != null) {
                // Only these three placements are batched; any other placement that asks during a
                // load is dropped without a request event.
                if (requestedType == AdPlacement.TutorialRate ||
                    requestedType == AdPlacement.EnterMirror ||
                    requestedType == AdPlacement.ExitMirror
                ) {
                    // add returns false for a duplicate, so each placement logs its request event
                    // at most once per load cycle.
                    if (pendingTypes.add(requestedType)) {
                        AnalyticsEvents.logRequestEvent(requestedType)
                    }
                }
            }
            return
        }

        // Every branch sets the same flag, so the chain only asks whether any placement is
        // enabled; evaluation stops at the first true condition.
        var shouldLoad = false
        val config = AdConfig2.instance
        if (config.canShowTutorialInterstitial()) shouldLoad = true
        else if (config.canShowPositionedInterstitial() && config.enableMirrorInterstitialAd) shouldLoad = true
        else if (config.canShowPositionedInterstitial() && config.enableChannelTabAd) shouldLoad = true
        else if (config.canShowPositionedInterstitial() && config.singleInterstitialEnabled) shouldLoad = true
        else if (config.canShowPositionedInterstitial() && config.closeConnectInterstitialAd) shouldLoad = true
        else if (config.canShowThreeTabAd()) shouldLoad = true
        else if (config.canShowPositionedInterstitial() && config.enablePhotoAlbumInterstitialAd) shouldLoad = true
        else if (config.canShowPositionedInterstitial() && config.enableVideoAlbumInterstitialAd) shouldLoad = true
        else if (config.canShowPositionedInterstitial() && config.enablePhotoCastingInterstitialAd) shouldLoad = true
        else if (config.canShowPositionedInterstitial() && config.enableVideoCastingInterstitialAd) shouldLoad = true
        else if (config.canShowPositionedInterstitial() && config.enableCastUrlPlayerInterstitialAd) shouldLoad = true
        else if (config.canShowPositionedInterstitial() && config.enableBackWebCastInterstitialAd) shouldLoad = true
        else if (config.canShowCountedInterstitial()) shouldLoad = true
        else {
            // Fallback when no placement flag is on: the paywall group, or NORMAL when it is null,
            // decides the ad kind. A REBORN kind, or a request for Pro, still allows the load.
            val group = GroupRepository.create(LGApplication.instance).paywallGroup
            val shouldReborn = RemoteConfig().adjustKind(group ?: ConnectionType.NORMAL)
            if (shouldReborn == AdConfig.AdKind.REBORN || shouldReborn == AdConfig.AdKind.REBORN_REBORN || requestedType == AdPlacement.Pro) {
                shouldLoad = true
            }
        }
        if (!shouldLoad) return

        isLoading = true
        // Clearing first stops placements from an earlier cycle from being logged against this
        // load.
        pendingTypes.clear()
        if (requestedType != null) {
            pendingTypes.add(requestedType)
            AnalyticsEvents.logRequestEvent(requestedType)
        }
        Logger2.instance.logDebug("lg_insert", "InterstitialAd load adId:ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")

        val controller = InterstitialAdController(
            adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            remoteFallbackUrl = ""
        )
        // The listener captures controller and requestedType, so retries started from it
        // re-request the same placement.
        val listener = object : AdEventListener {
            override fun onAdLoaded() {
                Logger2.instance.logDebug("lg_insert", "InterstitialAd load success")

                isLoading = false
                retryTimer?.cancel()
                retryCount = 0

                val config = AdConfig2.instance
                // The shown counter goes back to 0 on every successful load and is raised by one
                // each time the long retry is chosen.
                synchronized(config) { config.interstitialShownCount = 0 }

                val debugAttrs: Bundle? = null
                AnalyticsManager.logEvent("other_inter_id_request_success", debugAttrs)
                TesterLogger.log(debugAttrs, "other_inter_id_request_success")
                Logger2.instance.logDebug("statstics", "other_inter_id_request_success:${debugAttrs}")

                // Fire event for each pending type
                for (type in pendingTypes) {
                    // A placement without a source name gets no success event.
                    val eventName = AnalyticsEvents.getSourceName(type)
                    if (eventName != null) {
                        val eventAttrs: Bundle? = null
                        AnalyticsManager.logEvent("${eventName}_request_success", eventAttrs)
                        TesterLogger.log(eventAttrs, "${eventName}_request_success")
                        Logger2.instance.logDebug("statstics", "${eventName}_request_success:${eventAttrs}")
                    }
                }
                // Clearing here means the next loadAd starts a fresh batch.
                pendingTypes.clear()
                pendingAdType = null
                interstitialAd = controller
            }

            override fun onAdFailedToLoad(error: AdLoadError) {
                val errorInfo = "InterstitialAd fail ${error.responseInfo}\n${error.message}\n${error.code}"
                Logger2.instance.logDebug("lg_insert", errorInfo)

                isLoading = false
                val failAttrs = bundleOf("source" to SourceFormatter.format(error))
                AnalyticsManager.logEvent("other_inter_id_request_failed", failAttrs)
                TesterLogger.log(failAttrs, "other_inter_id_request_failed")
                Logger2.instance.logDebug("statstics", "other_inter_id_request_failed:${failAttrs}")

                // Send "failed to load" event for the tutorial and mirror requests and the placement waiting to show
                val pending = pendingAdType
                // Failure events go to the batched tutorial and mirror placements and to
                // pendingAdType; putting them in a set means a placement in both gets a single
                // event.
                val toLog = pendingTypes.filter {
                    it == AdPlacement.TutorialRate ||
                    it == AdPlacement.EnterMirror ||
                    it == AdPlacement.ExitMirror
                }.toMutableSet()
                if (pending != null) toLog.add(pending)
                for (type in toLog) {
                    val failEventName = AnalyticsEvents.getRequestFailedEventName(type)
                    val eventAttrs = bundleOf("source" to SourceFormatter.format(error))
                    AnalyticsManager.logEvent(failEventName, eventAttrs)
                    TesterLogger.log(eventAttrs, failEventName)
                    Logger2.instance.logDebug("statstics", "${failEventName}:${eventAttrs}")
                }
                pendingTypes.clear()
                pendingAdType = null

                retryCount++
                val config2 = AdConfig2.instance
                // Example: if singleInterstitialLoadTime is 3, failures 1 and 2 give counts below
                // 3 and schedule the 3-second ShortRetryTimer. Failure 3 gives a count of 3, which
                // raises the shown counter, resets the count and schedules the 15-second
                // LongRetryTimer.
                retryTimer = if (retryCount < config2.singleInterstitialLoadTime) {
                    ShortRetryTimer(requestedType)
                } else {
                    synchronized(config2) { config2.interstitialShownCount++ }
                    retryCount = 0
                    LongRetryTimer(requestedType)
                }
                retryTimer?.start()
            }

            override fun onAdVisibilityChanged(visible: Boolean) {
                // When the ad appears, the after-show callback runs at once rather than on
                // dismissal.
                if (visible) {
                    afterShowCallback?.invoke()
                    afterShowCallback = null

                    val trackingEvent = AnalyticsEvents.getImpressionEventName(currentAdType)
                    if (trackingEvent != null) {
                        AnalyticsManager.logEvent(trackingEvent, null)
                        TesterLogger.log(null, trackingEvent)
                        Logger2.instance.logDebug("statstics", "${trackingEvent}:null")
                    }

                    // This when must cover every AdPlacement. Tutorial, mirror and null record no
                    // attribution source, and several placements share OTHER.
                    val adType = when (currentAdType) {
                        AdPlacement.TutorialRate, AdPlacement.EnterMirror, AdPlacement.ExitMirror, null -> null
                        AdPlacement.OpenTabEvent -> AdEventSource.AdEventSourceType.CONNECTED_INTERSTITIAL
                        AdPlacement.VideoAlbumOpen -> AdEventSource.AdEventSourceType.VIDEO_ALBUM_INTERSTITIAL
                        AdPlacement.SelectionAdded, AdPlacement.Pro, AdPlacement.ChannelTab, AdPlacement.DirectQuit -> AdEventSource.AdEventSourceType.OTHER
                        AdPlacement.PhotoAlbumOpen -> AdEventSource.AdEventSourceType.PHOTO_ALBUM_INTERSTITIAL
                        AdPlacement.VideoScreenShare -> AdEventSource.AdEventSourceType.VIDEO_CAST_INTERSTITIAL
                        AdPlacement.PhotoScreenShare -> AdEventSource.AdEventSourceType.PHOTO_CAST_INTERSTITIAL
                        AdPlacement.WebCastRedirect -> AdEventSource.AdEventSourceType.WEB_BACK_INTERSTITIAL
                        AdPlacement.WebBackScreenShare -> AdEventSource.AdEventSourceType.WEB_CAST_INTERSTITIAL
                        AdPlacement.Other -> AdEventSource.AdEventSourceType.KEY_INTERSTITIAL
                    }
                    adType?.let { AdEventSource.record(it) }

                    // Each impression sends one Adjust event and one ad-revenue record with an
                    // impression count of 1 and no amount set.
                    Adjust.trackEvent(AdjustEvent("IMPRESSION_EVENT_TOKEN"))
                    val revenue = AdjustAdRevenue("admob_sdk")
                    revenue.setAdImpressionsCount(1)
                    Adjust.trackAdRevenue(revenue)
                    // Returning here keeps the visible path out of the cleanup below.
                    return
                }

                // Hiding the ad is handled the same way as a dismissal.
                showingActivity = null
                isShowing = false
                // The callback is copied and the field cleared before it is invoked. Whichever of
                // the hidden or dismissed paths runs first invokes it, and the other then finds
                // null.
                val cb = dismissCallback
                dismissCallback = null
                afterShowCallback = null
                cb?.invoke()
            }

            override fun onAdClicked() {
                val clickEvent = AnalyticsEvents.getClickEventName(currentAdType)
                if (clickEvent != null) {
                    AnalyticsManager.logEvent(clickEvent, null)
                    TesterLogger.log(null, clickEvent)
                    Logger2.instance.logDebug("statstics", "${clickEvent}:null")
                }
                Adjust.trackEvent(AdjustEvent("CLICK_EVENT_TOKEN"))
            }

            override fun onAdDismissed() {
                showingActivity = null
                isShowing = false
                val cb = dismissCallback
                dismissCallback = null
                afterShowCallback = null
                cb?.invoke()
            }
        }

        // The load is posted to the main thread, and the controller's response callback is a
        // no-op.
        controller.eventListener = listener
        controller.responseCallback = {}
        MainThread.runOnMainThread { controller.load() }
    }

    fun loadDefaultAd() {
        loadAd(null)
    }

    /**
     * Same as showAdWithCallbacks with no dismissal callback.
     */
    fun showAd(activity: FragmentActivity, adType: AdPlacement, onAfterShow: (() -> Unit)? = null) {
        showAdWithCallbacks(activity, adType, onAfterShow, null)
    }

    /**
     * Every early return still invokes onAfterShow so the caller's flow goes on, while onDismissed
     * is called only after a real show.
     */
    fun showAdWithCallbacks(
        activity: FragmentActivity,
        adType: AdPlacement,
        onAfterShow: (() -> Unit)? = null,
        onDismissed: (() -> Unit)? = null
    ) {
        // Used as an expression without else, so adding an AdPlacement value needs a branch here
        // and in the impression mapping.
        val allowed = when (adType) {
            AdPlacement.ChannelTab -> AdConfig2.instance.canShowPositionedInterstitial() && AdConfig2.instance.enableChannelTabAd
            AdPlacement.Pro -> AdConfig2.instance.canShowPositionedInterstitial()
            AdPlacement.OpenTabEvent -> AdConfig2.instance.canShowPositionedInterstitial() && AdConfig2.instance.singleInterstitialEnabled
            AdPlacement.SelectionAdded -> AdConfig2.instance.canShowPositionedInterstitial() && AdConfig2.instance.closeConnectInterstitialAd
            AdPlacement.PhotoAlbumOpen -> AdConfig2.instance.canShowPositionedInterstitial() && AdConfig2.instance.enablePhotoAlbumInterstitialAd
            AdPlacement.VideoAlbumOpen -> AdConfig2.instance.canShowPositionedInterstitial() && AdConfig2.instance.enableVideoAlbumInterstitialAd
            AdPlacement.PhotoScreenShare -> AdConfig2.instance.canShowPositionedInterstitial() && AdConfig2.instance.enablePhotoCastingInterstitialAd
            AdPlacement.VideoScreenShare -> AdConfig2.instance.canShowPositionedInterstitial() && AdConfig2.instance.enableVideoCastingInterstitialAd
            AdPlacement.WebCastRedirect -> AdConfig2.instance.canShowPositionedInterstitial() && AdConfig2.instance.enableBackWebCastInterstitialAd
            AdPlacement.WebBackScreenShare -> AdConfig2.instance.canShowPositionedInterstitial() && AdConfig2.instance.enableCastUrlPlayerInterstitialAd
            AdPlacement.DirectQuit -> AdConfig2.instance.canShowThreeTabAd()
            AdPlacement.Other -> AdConfig2.instance.canShowCountedInterstitial()
            AdPlacement.EnterMirror, AdPlacement.ExitMirror -> AdConfig2.instance.canShowPositionedInterstitial() && AdConfig2.instance.enableMirrorInterstitialAd
            AdPlacement.TutorialRate -> AdConfig2.instance.canShowTutorialInterstitial()
        }

        // isShowing stops a second ad from being stacked over one that is on screen.
        if (!allowed || isShowing) {
            onAfterShow?.invoke()
            return
        }
        if (!AdConfig2.instance.isAdAllowed()) {
            onAfterShow?.invoke()
            return
        }
        // The ad is skipped while a system review prompt is in progress.
        if (AppReviewUtil.isSystemReviewInProgress()) {
            onAfterShow?.invoke()
            return
        }
        // A finishing or destroyed activity, or one whose state is saved, cannot host the dialog,
        // so the caller just goes on.
        if (activity.isFinishing || activity.isDestroyed || activity.supportFragmentManager.isStateSaved) {
            onAfterShow?.invoke()
            return
        }

        // The trigger event is logged after the gates pass, whether or not an ad turns out to be
        // loaded.
        val tracking = AnalyticsEvents.getTriggerEventName(adType)
        AnalyticsManager.logEvent(tracking, null)
        TesterLogger.log(null, tracking)
        Logger2.instance.logDebug("statstics", "${tracking}:null")

        // Any scheduled retry is dropped, so the direct loadAd below or the show replaces it.
        retryTimer?.cancel()
        retryCount = 0

        val ad = interstitialAd
        // With no loaded ad, the placement is recorded and the caller continues at once. A load
        // then starts, and a later success stores the ad without showing it.
        if (ad == null || ad.loadedAd == null) {
            pendingAdType = adType
            onAfterShow?.invoke()
            loadAd(adType)
            return
        }
        pendingAdType = null
        // Set before the dialog appears and cleared only by dismissal, hiding or the destroy
        // observer.
        isShowing = true
        showingActivity = activity

        // If the host activity is destroyed mid-show, this resets the show state so later calls
        // are not blocked by isShowing.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (showingActivity === activity) {
                    showingActivity = null
                    isShowing = false
                    dismissCallback = null
                    afterShowCallback = null
                }
            }
        })

        // A dialog left over from an earlier show is dismissed before the new one is created.
        loadingDialog?.dismissSafely()
        val dialog = AdLoadingDialog().apply {
            // The callbacks and currentAdType are set only when the dialog's timer finishes, right
            // before ad.show, so the listener sees this show's values.
            this.onTimerFinished = {
                afterShowCallback = onAfterShow
                dismissCallback = onDismissed
                currentAdType = adType
                ad.show(activity)
            }
            this.loadingTimer = DialogTimeoutTimer(this)
        }
        loadingDialog = dialog

        loadingDialog ?: return
        val fm = activity.supportFragmentManager
        // The tag check keeps a second loading dialog from being added, and
        // commitAllowingStateLoss is used only after confirming that the state is not saved.
        if (fm.findFragmentByTag("AdLoadingDialog") == null && !fm.isStateSaved) {
            fm.beginTransaction().add(dialog, "AdLoadingDialog").commitAllowingStateLoss()
        }
    }
}
