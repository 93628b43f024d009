/*
 * Runs the onboarding tutorial as a Compose screen, or skips it and goes straight to MainActivity
 * when the remote config turns it off. Network validity, ad eligibility and window focus are kept
 * in Compose MutableState fields. A ConnectivityManager callback, focus changes and a
 * once-per-second loop while resumed all refresh them through updateNetworkState, which also
 * toggles the TUTORIAL promo slot. TutorialScreen uses those states to choose between the plain
 * tutorial and the native-ad variant, and two LaunchedEffect handlers log page views, trigger the
 * review prompt and drive the coordinator's tick. onDestroy undoes whatever onCreate registered,
 * allocated or counted.
 */
package com.dalvevan.lg.remote.feature.tutorial

import app.ads.ui.TaggedProvider
import adflow.AdConfig
import adflow.AdEvent
import ads.init.InterstitialAdManager
import ads.init.LaunchDispatcher
import ads.init.PromoController
import ads.init.PromoManager
import adflow.PromoSlot
import adflow.RemoteAdPlacement
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import tutorial.TutorialStateHolder
import com.dalvevan.lg.remote.databinding.ActivityTutorialBinding
import com.dalvevan.lg.remote.infra.util.AppReviewUtil
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.presentation.shell.TransparentStatusBarBindingActivity
import devicekind.DeviceKinds
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import app.ui4.Logger2
import nativeads.NativeAdSlot
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import remotestate.CompletionBoostProvider
import paywall.PurchaseSwitch
import paywall.TutorialStyle
import stats.ConnectionInfo
import app.analytics.LaunchStats
import tracking.EventTracker
import tutorial.TutorialNativeAdController
import tutorial.TutorialNativeCoordinator
import app.tutorial.TutorialPage
import app.tutorial.TutorialViewModel
import kotlin.random.Random

class TutorialActivity : TransparentStatusBarBindingActivity<ActivityTutorialBinding>() {

    private val tutorialViewModel: TutorialViewModel by viewModels()

    private lateinit var nativeCoordinator: TutorialNativeCoordinator<NativeAdSlot>
    /**
     * A plain var, not Compose state, so a change reported through onPendingStateChange does not
     * trigger recomposition by itself; the new value is passed down on the next recomposition.
     */
    private var isPending = false
    /**
     * Set only when this instance incremented TutorialStateHolder.counter, so onDestroy decrements
     * only what it added; it stays false on the pro path and when onCreate leaves early.
     */
    private var isCounted = false
    /**
     * Guards the unregister in onDestroy, since onCreate can return before registering and
     * unregistering a callback that was never registered throws IllegalArgumentException.
     */
    private var isNetworkCallbackRegistered = false

    private val proTutorialFlag by lazy { false }
    /**
     * Picked once per instance and reused for both the ad UI and the "state" analytics parameter.
     * Pro tutorials with either purchase flag get a coin flip between INFO_BANNER and
     * PROMPT_SHEET, pro without flags gets INFO_BANNER, and all others get NONE.
     */
    private val tutorialStyle by lazy {
        if (isProTutorial()) {
            if (AdConfig.purchaseV1Enabled || AdConfig.purchaseV2Enabled) {
                if (Random.nextBoolean()) TutorialStyle.INFO_BANNER else TutorialStyle.PROMPT_SHEET
            } else {
                TutorialStyle.INFO_BANNER
            }
        } else {
            TutorialStyle.NONE
        }
    }
    private var nativeAdController: TutorialNativeAdController? = null
    /**
     * Compose state, so TutorialScreen and TutorialAd recompose when the value changes; holds
     * whether tutorial native ads are enabled and the network is usable for ads.
     */
    private val proStateFlow: MutableState<Boolean> = mutableStateOf(false)
    /**
     * True only when the active network reports NET_CAPABILITY_VALIDATED, so a connected but
     * unvalidated network counts as offline.
     */
    private val networkStateFlow: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Mirrors window focus; TutorialScreen shows the native-ad variant only while this is true.
     */
    private val windowFocusState: MutableState<Boolean> = mutableStateOf(false)
    private val connectivityManager by lazy { getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager }

    /**
     * ConnectivityManager delivers these callbacks off the main thread, so each one posts to the
     * UI thread before touching Compose state and PromoManager. Each ignores its network argument
     * and re-queries the active network instead.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            runOnUiThread {
                updateNetworkState()
            }
        }

        override fun onLost(network: Network) {
            runOnUiThread {
                updateNetworkState()
            }
        }

        override fun onCapabilitiesChanged(
            network: Network,
            capabilities: NetworkCapabilities
        ) {
            runOnUiThread {
                updateNetworkState()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val proTutorialFlag = isProTutorial()
        // An empty config value keeps the tutorial enabled
        if (!proTutorialFlag &&
            !(ConfigManager.getString("lg_remote_enable_tutorial_pro").isBlank() ||
                ConfigManager.getBoolean("lg_remote_enable_tutorial_pro"))
        ) {
            // Reached only for a non-pro launch whose config value is non-blank and reads as
            // false, for example "false". The activity finishes before any counter, callback or
            // content is set up, which is why onDestroy checks each of them.
            openMainActivity(false)
            return
        }

        if (isProTutorial()) {
            intent.getBooleanExtra("tester_tutorial_ad", false)
        } else {
            // The counter is shared across instances; onDestroy gives this increment back, clamped
            // at zero.
            TutorialStateHolder.counter++
            isCounted = true
            AppReviewUtil.init(this@TutorialActivity)
            EventTracker.track(AdEvent.TUTORIAL_OPEN)
            EventTracker.track(LaunchDispatcher)
        }
        // Both are created before setContent so the first composition can choose the ad variant.
        // The coordinator gets a reset action for the TUTORIAL promo slot, the readiness check, a
        // monotonic clock and a way to leave for MainActivity marked as coming from the tutorial.
        nativeAdController = TutorialNativeAdController(this@TutorialActivity, tutorialStyle)
        nativeCoordinator = TutorialNativeCoordinator(
            { PromoController.resetState(PromoSlot.TUTORIAL) },
            { isReadyForReview() },
            SystemClock::elapsedRealtime,
            { openMainActivity(true) }
        )

        // Seeds both states before the first composition; unlike updateNetworkState, this leaves
        // the promo slot untouched.
        proStateFlow.value = AdConfig.isTutorialNativeAdEnabled() && AdConfig.isNetworkAvailableForAds()
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        networkStateFlow.value = network != null &&
            cm.getNetworkCapabilities(network)?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_VALIDATED
            ) == true

        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        isNetworkCallbackRegistered = true

        // Disposes the composition when the view tree's lifecycle is destroyed, which also cancels
        // the LaunchedEffects below.
        binding.root.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.root.setContent {
            TutorialScreen()
        }
    }

    override fun onDestroy() {
        if (isNetworkCallbackRegistered) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
        // nativeCoordinator is lateinit and stays unset when onCreate returned early.
        if (::nativeCoordinator.isInitialized) {
            nativeCoordinator.cancel()
        }
        PromoManager.setEnabled(PromoSlot.TUTORIAL, false)
        nativeAdController?.let { controller ->
            controller.adLoader.stop()
            // Detach the native ad from its view and clear the view's state
            val delegate = controller.adView.delegate
            // Work runs under the delegate's monitor and only while its d flag is unset. Setting
            // it at the end makes a repeated pass a no-op.
            synchronized(delegate) {
                if (!delegate.d.get()) {
                    val internalAd = delegate.i
                    if (internalAd != null) {
                        delegate.c(internalAd)
                    }
                    delegate.i = null
                    delegate.b?.setOnClickListener(null)
                    delegate.b?.setOnTouchListener(null)
                    delegate.h.clear()
                    delegate.b?.removeAllViews()
                    delegate.c?.removeAllViews()
                    delegate.e = null
                    delegate.b = null
                    delegate.c = null
                    delegate.d.set(true)
                    delegate.g = null
                }
            }
            // The ad is destroyed and the reference dropped only after its view has been cleared.
            controller.nativeAd?.destroy()
            controller.nativeAd = null
        }

        if (isCounted) {
            // Clamped so the shared counter never goes negative: a counter of 0 stays 0 rather
            // than becoming -1.
            TutorialStateHolder.counter = (TutorialStateHolder.counter - 1).coerceAtLeast(0)
        }
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        windowFocusState.value = hasFocus
        // Skipped on the early-exit path, where the coordinator was never created; otherwise focus
        // changes immediately re-evaluate the promo slot, which requires window focus.
        if (::nativeCoordinator.isInitialized) {
            updateNetworkState()
            nativeCoordinator.tick()
        }
    }

    private fun isReadyForReview(): Boolean {
        val currentPage = tutorialViewModel.currentPage
        val pro = proStateFlow.value
        val network = networkStateFlow.value
        // All three must hold. For example, on MIRROR with ads eligible but an unvalidated
        // network, this returns false.
        return currentPage != TutorialPage.RATE && pro && network
    }

    private fun isProTutorial(): Boolean = proTutorialFlag

    private fun updateNetworkState() {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        networkStateFlow.value = network != null &&
            cm.getNetworkCapabilities(network)?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_VALIDATED
            ) == true
        proStateFlow.value = AdConfig.isTutorialNativeAdEnabled() && AdConfig.isNetworkAvailableForAds()

        // Enabled only when the screen is ready, the window has focus and the lifecycle is at
        // least RESUMED; if any of these fails, the slot is turned off on this call.
        PromoManager.setEnabled(
            PromoSlot.TUTORIAL,
            isReadyForReview() && hasWindowFocus() && lifecycle.currentState >= Lifecycle.State.RESUMED
        )
    }

    /**
     * isFromTutorial is false only on the config-skip path. The deeplink flag is forwarded
     * unchanged, and finish keeps the tutorial off the back stack.
     */
    private fun openMainActivity(isFromTutorial: Boolean) {
        val isDeeplink = intent.getBooleanExtra("PARAM_ACE_DEEPLINK", false)
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.putExtra("PARAM_ACE_DEEPLINK", isDeeplink)
        mainIntent.putExtra("PARAM_FROM_TUTORIAL", isFromTutorial)

        startActivity(mainIntent)
        finish()
    }

    internal fun reportTutorialClosed() {
        // Prevents a second navigation when a close tap arrives after openMainActivity has already
        // called finish.
        if (!isFinishing && !isDestroyed) {
            val tutorialViewModel = tutorialViewModel
            val preferences = TutorialStateHolder.state.preferences
            // Marks completion only for new installs; a missing key reads as false.
            if (preferences.getBoolean("new_install", false)) {
                preferences.edit().putBoolean("completed", true).apply()
            }
            // Buckets are inclusive at the upper edge. For example, 5000 logs "4<x<=6" and also a
            // second event with "0<x<=8"; 9000 logs only "8<x<=10"; 0 logs only "x<=2", because
            // 1..8000 excludes 0.
            val duration = System.nanoTime() / 1_000_000 - tutorialViewModel.startTime
            val source = when {
                duration <= 2000L -> "x<=2"
                duration <= 4000L -> "2<x<=4"
                duration <= 6000L -> "4<x<=6"
                duration <= 8000L -> "6<x<=8"
                duration <= 10000L -> "8<x<=10"
                duration <= 12000L -> "10<x<=12"
                duration <= 14000L -> "12<x<=14"
                else -> "x>14"
            }
            val params = bundleOf("source" to source)
            LaunchStats.trackEvent("close_tutorial_home_show", params)
            if (duration in 1L..8000L) {
                LaunchStats.trackEvent("close_tutorial_home_show", bundleOf("source" to "0<x<=8"))
            }
            openMainActivity(true)
        }
    }

    @Composable
    private fun PageResumeHandler(currentPage: TutorialPage) {
        // Keyed on currentPage, so a page change cancels the previous page's coroutine and starts
        // a fresh one.
        LaunchedEffect(currentPage) {
            if (!isProTutorial()) {
                if (
                    currentPage == TutorialPage.MIRROR &&
                    AdConfig.isInterstitialNetworkAvailable() &&
                    AdConfig.removeAdTutorialInterstitialEnabled &&
                    TaggedProvider.shouldActivate(CompletionBoostProvider.hasConnectedDevice(), PurchaseSwitch.isPurchaseEnabled())) {
                    // Preloads the interstitial while the MIRROR page is shown, only when network,
                    // config flag and TaggedProvider all agree.
                    InterstitialAdManager.loadAd(RemoteAdPlacement.TutorialRate)
                }
                // The block restarts on each resume and is cancelled on pause. The savedPage check
                // stops a page from being logged again after returning from the background.
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    val viewModel = tutorialViewModel
                    // Report each page once while it is the current one
                    if (viewModel.currentPage == currentPage && viewModel.savedPage != viewModel.currentPage) {
                        viewModel.savedPage = viewModel.currentPage
                        val style = tutorialStyle
                        val eventName = when (currentPage) {
                            TutorialPage.REMOTE -> "tutorial_remote_show"
                            TutorialPage.MIRROR -> "tutorial_mirror_show"
                            TutorialPage.RATE -> "tutorial_rate_show"
                            else -> "tutorial_channel_show"
                        }
                        val session = ConnectionInfo.current
                        // "failed" is reported when ConnectionInfo has no current session.
                        val source = if (session != null) DeviceKinds.of(session.device).label else "failed"
                        val bundle = bundleOf("source" to source, "state" to style.trackingName)
                        AnalyticsManager.logEvent(eventName, bundle)
                        TestEventLogger.log(bundle, eventName)
                        Logger2.log("statstics", "$eventName:$bundle")
                    }
                    if (tutorialViewModel.currentPage == TutorialPage.RATE) {
                        // The navigating flag lets the review be shown only once, even though the
                        // block reruns on each resume.
                        if (!tutorialViewModel.navigating) {
                            tutorialViewModel.navigating = true
                            AppReviewUtil.showTutorialReview(this@TutorialActivity)
                        }
                    }
                    // Holds the block suspended until the lifecycle drops below RESUMED, so its
                    // body runs once per resume.
                    awaitCancellation()
                }
            }
        }
    }

    @Composable
    private fun AdResumeHandler(currentPage: TutorialPage) {
        LaunchedEffect(currentPage) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                updateNetworkState()
                if (currentPage == TutorialPage.RATE) {
                    nativeCoordinator.cancel()
                } else {
                    nativeCoordinator.isEnabled = true
                    nativeCoordinator.isVisible = true
                }
                // Polls every second while resumed. The finally block runs when a pause or page
                // change cancels the coroutine, so the coordinator is cancelled and the slot
                // disabled whenever the screen is not resumed.
                try {
                    while (true) {
                        updateNetworkState()
                        nativeCoordinator.tick()
                        delay(1_000L)
                    }
                } finally {
                    nativeCoordinator.cancel()
                    PromoManager.setEnabled(PromoSlot.TUTORIAL, false)
                }
            }
        }
    }

    @Composable
    private fun TutorialScreen() {
        val currentPage by remember { derivedStateOf { tutorialViewModel.currentPage } }
        // Remembered across recompositions and shared: TutorialAd receives the state itself, while
        // RemoteInterstitial receives only its current value.
        val isPrompterVisible = remember { mutableStateOf(true) }
        PageResumeHandler(currentPage)
        AdResumeHandler(currentPage)
        RemoteBackCallback(currentPage)
        val adController = nativeAdController
        // Shows the plain tutorial when there is no controller or the window lacks focus. Both
        // branches close the same way: pro goes straight to MainActivity, while non-pro goes
        // through reportTutorialClosed for analytics first.
        if (adController == null || !windowFocusState.value) {
            AppTutorial(
                currentPage = currentPage,
                onCloseClick = {
                    if (isProTutorial()) {
                        openMainActivity(true)
                    } else {
                        reportTutorialClosed()
                    }
                }
            )
            if (!isProTutorial()) {
                RemoteInterstitial(currentPage, isPrompterVisible.value)
            }
        } else {
            adController.TutorialAd(
                style = tutorialStyle,
                currentPage = currentPage,
                proStateFlow = proStateFlow,
                networkStateFlow = networkStateFlow,
                nativeCoordinator = nativeCoordinator,
                isPrompterVisible = isPrompterVisible,
                isPending = isPending,
                onPendingStateChange = { isPending = it },
                onCloseClick = {
                    if (isProTutorial()) {
                        openMainActivity(true)
                    } else {
                        reportTutorialClosed()
                    }
                }
            )
            if (!isProTutorial()) {
                RemoteInterstitial(currentPage, isPrompterVisible.value)
            }
        }
    }
}
