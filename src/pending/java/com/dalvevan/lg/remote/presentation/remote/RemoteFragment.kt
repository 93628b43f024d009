package com.dalvevan.lg.remote.presentation.remote

import ads.compose.RemotePageUiState
import ads.init.AdConfig2
import ads.init.ListenerRegistry
import ads.init.PlayerType
import ads.init.PromoController
import ads.init.PromoManager
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import app.analytics.AdPlacement
import app.analytics.DeviceAnalytics
import app.callbacks.ActionRunner2
import app.callbacks.LambdaAdapter
import app.cast.dispatch.DispatchThunk
import app.solvaro.TimerRegistry
import app.dispatch.ActionDispatcher
import app.dispatch.PositionPollTask
import app.flow.StateCollector
import app.remote.task.RemoteViewModel
import app.util2.AppHelpers
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.ViewComposeBinding
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd
import connection.CastFeatureFlags
import kotlinx.coroutines.launch
import paywall.CastDeviceRegistry
import paywall.PurchaseSwitch
import remote.common.ui.TabBindingFragment
import remote.connect.RemoteStateObserver
import remote.connect.SettingsStateObserver
import java.lang.ref.WeakReference

internal class RemoteFragment : TabBindingFragment<ViewComposeBinding>() {

    private val viewModel: RemoteViewModel by lazy(DispatchThunk(17, this))

    /**
     * Held in compose state, and the content lambda reads it, so each new value assigned here
     * redraws the page.
     */
    private val uiState: MutableState<RemotePageUiState> = mutableStateOf(RemotePageUiState())
    private var nativeAd: BannerNativeAd? = null
    private var bannerAdView: BannerAdView? = null
    private val connectionCallback: () -> Unit = ActionDispatcher(7, this)
    private var adInitialized = false

    private fun uiState(): RemotePageUiState = uiState.value

    override fun onTabEnter() {
        PromoManager.setEnabled(PlayerType.REMOTE, true)
        ListenerRegistry.setRegistered(PlayerType.REMOTE, true)
        updateConnectionLabel()
        requestAdWhenReady()
        updateUiState()
        showBannerAdIfEligible()
    }

    override fun onTabExit() {
        TimerRegistry.stopTimer(PlayerType.REMOTE)
        PromoManager.setEnabled(PlayerType.REMOTE, false)
        ListenerRegistry.setRegistered(PlayerType.REMOTE, false)
        updateUiState()
    }

    private fun showBannerAdIfEligible() {
        val type = PlayerType.REMOTE
        if (!ListenerRegistry.isAllowedWhenEnabled(type)) {
            return
        }
        updateUiState()
        // The banner loads under the same conditions as the showNativeAd flag, so it never loads
        // while the native promo is allowed.
        if (AdConfig2.isRemoteNativeAllowed() || !AdConfig2.isAdsAllowed() || !AdConfig2.remoteBannerEnabled) {
            return
        }
        val bannerAdView = bannerAdView ?: return
        bannerAdView.loadBanner(
            activity = requireActivity(),
            adId = AdConfig2.homeAd.value,
            tag = "BannerAd-remote",
            impressionKey = "ad_impression_revenue_banner",
            adFormat = AdPlacement.AdFormat.REMOTE_BANNER,
            playerType = type,
        )
    }

    private fun requestAdWhenReady() {
        val type = PlayerType.REMOTE
        if (!PromoManager.isEnabled(type)) {
            return
        }
        // The timer is stopped whenever the tab is enabled, even when the native promo turns out
        // not to be allowed.
        TimerRegistry.stopTimer(type)
        updateUiState()
        if (!AdConfig2.isRemoteNativeAllowed()) {
            return
        }
        PromoController.show(type, LambdaAdapter(8, this))
    }

    private fun onVisibilityChanged(visible: Boolean) {
        updateUiState()
        // Visibility changes always refresh the flags, but ads are requested only while visible,
        // resumed and allowed.
        if (visible && isResumed && ListenerRegistry.isAllowedWhenEnabled(PlayerType.REMOTE)) {
            requestAdWhenReady()
            showBannerAdIfEligible()
        }
    }

    private fun updateConnectionLabel() {
        val connected = CastFeatureFlags.isConnected()
        val device = CastFeatureFlags.getConnectedDevice()
        val label = when {
            // Connected with no known device gives an empty label, not the connect prompt.
            connected -> device?.deviceName.orEmpty()
            else -> getString(R.string.tap_to_connect)
        }
        // Skips the write when the label has not changed.
        if (uiState().connectionText != label) {
            uiState.value = uiState().copy(connectionText = label)
        }
    }

    private fun updateUiState() {
        val isPro = CastDeviceRegistry.isPro()
        val remoteTypeAllowed = ListenerRegistry.isTypeAllowed(PlayerType.REMOTE)
        // All four flags are recomputed from the registries on every call, so callers need not
        // track which input changed.
        uiState.value = uiState().copy(
            subscribeIconRes = if (isPro) R.drawable.icon_pro else R.drawable.icon_no_ad,
            subscribeIconVisible = !CastDeviceRegistry.isCastBlocked() && PurchaseSwitch.isPurchaseEnabled(),
            showBannerAd = remoteTypeAllowed && AdConfig2.isRemoteNativeAllowed(),
            showNativeAd = remoteTypeAllowed && !AdConfig2.isRemoteNativeAllowed() && AdConfig2.isAdsAllowed() && AdConfig2.remoteBannerEnabled
        )
    }

    override fun onResume() {
        super.onResume()
        // Reports the home screen once per fragment instance, not on every resume.
        if (!adInitialized) {
            adInitialized = true
            DeviceAnalytics.reportHomeShown()
        }
        CastDeviceRegistry.setActive(false)
        TimerRegistry.restartTimer(PlayerType.REMOTE)
        updateConnectionLabel()
        // Only increment beat when icon is visible and already Pro
        if (uiState().subscribeIconVisible && CastDeviceRegistry.isPro()) {
            uiState.value = uiState().copy(subscriptionBeatKey = uiState().subscriptionBeatKey + 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added for each view and removed in onDestroyView, so the callback does not outlive the
        // view.
        ListenerRegistry.globalListeners.add(connectionCallback)
        updateUiState()

        val context = requireContext()
        nativeAd = BannerNativeAd(context)
        bannerAdView = BannerAdView(context, null).also { adView ->
            adView.setDestroyAdWhenDetachedFromWindow(false)
        }

        binding?.root?.let { root ->
            root.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            root.setContent {
                RemotePageContent(
                    uiState = uiState(),
                    nativeAd = nativeAd,
                    bannerAdView = bannerAdView,
                )
            }
        }

        updateConnectionLabel()
        // Replaces any earlier handler for REMOTE, so visibility changes reach the fragment that
        // created the newest view.
        PromoManager.typeStates[PlayerType.REMOTE] = this@RemoteFragment::onVisibilityChanged
        ListenerRegistry.addLifecycleListener(PlayerType.REMOTE, viewLifecycleOwner, ActionRunner2(9, this))
        TimerRegistry.startTimer(PlayerType.REMOTE, PositionPollTask(11, this))
        val stateCollector = StateCollector(7, RemoteStateObserver(this, 1))
        AppHelpers.getLifecycleScope(this).launch {
            viewModel.remoteState.collect(stateCollector)
        }

        viewModel.connectionStatus.observe(this, SettingsStateObserver(this, 1))
    }

    override fun onDestroyView() {
        ListenerRegistry.globalListeners.remove(this.connectionCallback)
        // Released before the references are cleared; both are created again in onViewCreated.
        bannerAdView?.release()
        nativeAd = null
        bannerAdView = null
        super.onDestroyView()
    }

    companion object {
        // Returns the activity only while the fragment still shows the given view
        // and the activity can still take fragment transactions.
        @JvmStatic
        fun activeActivity(
            activityRef: WeakReference<FragmentActivity>,
            viewRef: WeakReference<View>,
            fragment: RemoteFragment,
        ): FragmentActivity? {
            // If either reference has been cleared, there is nothing to act on.
            val expected = activityRef.get() ?: return null
            val expectedView = viewRef.get() ?: return null
            // Identity checks reject a recreated activity or view; a saved state is rejected
            // because fragment transactions committed after it throw.
            if (fragment.activity === expected && fragment.view === expectedView && !expected.isFinishing &&
                !expected.isDestroyed && !expected.supportFragmentManager.isStateSaved
            ) {
                return expected
            }
            return null
        }
    }
}
