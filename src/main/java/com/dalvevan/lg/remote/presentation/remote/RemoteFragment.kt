/*
 * Runs the remote-control tab as a Compose page driven by one MutableState of RemotePageUiState.
 * The fragment rebuilds that state from the pro status, the purchase switch, the listener
 * registry, the ad config and the connected device. Entering and leaving the tab toggles REMOTE in
 * PromoManager, ListenerRegistry and TimerRegistry. Native ads load through requestAdWhenReady and
 * banners through showBannerAdIfEligible. Several triggers re-run both loaders: tab entry, the
 * visibility callback stored in PromoManager.typeStates, the registry's lifecycle listener and the
 * timer's end. The ad views and the global connection listener are created or added in
 * onViewCreated and released or removed in onDestroyView. The companion helper checks whether a
 * weakly held activity and view still belong to the fragment and can take transactions.
 */
package com.dalvevan.lg.remote.presentation.remote

import app.attribution.DeviceEventLogger
import app.attribution.reportHomeShown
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
import app.ads3.BannerSession
import app.solvaro.TimerRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.cast.devices.ConnectedDeviceHolder
import app.device.DeviceStatus
import app.remote.fragment.RemoteViewModel
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.ViewComposeBinding
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.dalvevan.lg.remote.presentation.common.view.BannerNativeAd
import kotlinx.coroutines.launch
import paywall.CastDeviceRegistry
import paywall.PurchaseSwitch
import remote.common.ui.TabBindingFragment
import java.lang.ref.WeakReference

internal class RemoteFragment : TabBindingFragment<ViewComposeBinding>() {

    // DispatchThunk case 17 (merged): the fragment's own RemoteViewModel.
    internal val viewModel: RemoteViewModel by lazy { ViewModelProvider(this)[RemoteViewModel::class.java] }

    /**
     * The single state the composed page reads. Every update assigns a new copy, so Compose sees a
     * changed value and recomposes.
     */
    internal val uiState: MutableState<RemotePageUiState> = mutableStateOf(RemotePageUiState())
    internal var nativeAd: BannerNativeAd? = null
    internal var bannerAdView: BannerAdView? = null
    // ActionDispatcher case 7 (merged).
    private val connectionCallback: () -> Unit = { updateUiState() }
    /**
     * Lives on the fragment, not the view, so the home-shown report fires only on the first resume
     * of this fragment instance, even across view recreation.
     */
    private var adInitialized = false

    private fun uiState(): RemotePageUiState = uiState.value

    override fun onTabEnter() {
        // PromoManager is enabled first because requestAdWhenReady returns at once while REMOTE is
        // disabled there.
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
        // When the registry does not allow REMOTE, the method returns before even refreshing the
        // UI state.
        if (!ListenerRegistry.isAllowedWhenEnabled(type)) {
            return
        }
        updateUiState()
        // The banner loads under the same conditions as the showBannerAd flag, so it never loads
        // while the native promo is allowed.
        if (AdConfig2.isRemoteNativeAllowed() || !AdConfig2.isAdsAllowed() || !AdConfig2.remoteBannerEnabled) {
            return
        }
        // Null before onViewCreated and after onDestroyView, and the load is then skipped.
        val bannerAdView = bannerAdView ?: return
        bannerAdView.loadBanner(
            activity = requireActivity(),
            adController = AdConfig2.homeAd.value as BannerSession,
            adUnitId = "BannerAd-remote",
            requestId = "ad_impression_revenue_banner",
            adFormat = AdPlacement.AdFormat.REMOTE_BANNER,
            allowedPlayers = type,
        )
    }

    private fun requestAdWhenReady() {
        val type = PlayerType.REMOTE
        if (!PromoManager.isEnabled(type)) {
            return
        }
        // Stops the REMOTE timer, whose end calls this method again, before the ad is asked for.
        TimerRegistry.stopTimer(type)
        updateUiState()
        if (!AdConfig2.isRemoteNativeAllowed()) {
            return
        }
        // LambdaAdapter case 8 (merged): hands the loaded native ad to the banner while resumed.
        PromoController.show(type) { content ->
            if (isResumed) {
                nativeAd?.setNativeAd(content)
                // AdStats.recordShown(AdPlacement.REMOTE) waits outside the build with AdStats.
            }
        }
    }

    /**
     * Stored as the REMOTE callback in PromoManager.typeStates. It always refreshes the state, but
     * loads ads only when visible, resumed and allowed by the registry.
     */
    private fun onVisibilityChanged(visible: Boolean) {
        updateUiState()
        if (visible && isResumed && ListenerRegistry.isAllowedWhenEnabled(PlayerType.REMOTE)) {
            requestAdWhenReady()
            showBannerAdIfEligible()
        }
    }

    internal fun updateConnectionLabel() {
        val connected = ConnectedDeviceHolder.isConnected()
        val device = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
        // When connected, the label is the device name, or an empty string if no device is
        // returned; otherwise it is the tap_to_connect string.
        val label = when {
            connected -> device?.name.orEmpty()
            else -> getString(R.string.tap_to_connect)
        }
        // The state is written only when the label changes, which avoids needless recomposition.
        if (uiState().connectionText != label) {
            uiState.value = uiState().copy(connectionText = label)
        }
    }

    /**
     * For example, with REMOTE allowed, native not allowed, ads allowed and the banner enabled,
     * the result is showNativeAd false and showBannerAd true. With native allowed it is
     * showNativeAd true and showBannerAd false. When REMOTE is not allowed both are false.
     */
    internal fun updateUiState() {
        val isPro = CastDeviceRegistry.isPro()
        val remoteTypeAllowed = ListenerRegistry.isTypeAllowed(PlayerType.REMOTE)
        uiState.value = uiState().copy(
            subscribeIconRes = if (isPro) R.drawable.icon_pro else R.drawable.icon_no_ad,
            // !CastDeviceRegistry.isCastBlocked() waits with the paywall's registry (helper "paywall").
            subscribeIconVisible = PurchaseSwitch.isPurchaseEnabled(),
            // The page shows the native ad (loaded by requestAdWhenReady) while the native promo
            // is allowed, else the banner (loaded by showBannerAdIfEligible on the same rule).
            showNativeAd = remoteTypeAllowed && AdConfig2.isRemoteNativeAllowed(),
            showBannerAd = remoteTypeAllowed && !AdConfig2.isRemoteNativeAllowed() && AdConfig2.isAdsAllowed() && AdConfig2.remoteBannerEnabled
        )
    }

    override fun onResume() {
        super.onResume()
        if (!adInitialized) {
            adInitialized = true
            DeviceEventLogger.reportHomeShown()
        }
        // CastDeviceRegistry.setActive(false) waits with the paywall's registry (helper "paywall").
        TimerRegistry.restartTimer(PlayerType.REMOTE)
        // Refreshes the label in case the connection changed while the fragment was paused.
        updateConnectionLabel()
        // Only increment beat when icon is visible and already Pro
        if (uiState().subscribeIconVisible && CastDeviceRegistry.isPro()) {
            // Each qualifying resume gives the key a new value, so the page sees a change every
            // time.
            uiState.value = uiState().copy(subscriptionBeatKey = uiState().subscriptionBeatKey + 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added once per view and removed in onDestroyView, so each view lifecycle registers the
        // callback exactly once.
        ListenerRegistry.globalListeners.add(connectionCallback)
        updateUiState()

        val context = requireContext()
        nativeAd = BannerNativeAd(context)
        // The ad is kept when the view detaches from the window; onDestroyView releases it
        // explicitly.
        bannerAdView = BannerAdView(context, null).also { adView ->
            adView.destroyAdWhenDetachedFromWindow = false
        }

        binding?.root?.let { root ->
            root.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The composition reads uiState.value, so it subscribes to that state and recomposes
            // whenever it is replaced.
            root.setContent {
                RemotePageContent(
                    uiState = uiState(),
                    nativeAd = nativeAd,
                    bannerAdView = bannerAdView,
                )
            }
        }

        updateConnectionLabel()
        // Replaces any earlier REMOTE entry with one that captures this fragment and passes the
        // current enabled flag.
        PromoManager.typeStates[PlayerType.REMOTE] = { onVisibilityChanged(PromoManager.isEnabled(PlayerType.REMOTE)) }
        // ActionRunner2 case 9 (merged): the ad when the registry allows it while resumed.
        ListenerRegistry.addLifecycleListener(PlayerType.REMOTE, viewLifecycleOwner) {
            if (isResumed && ListenerRegistry.isAllowedWhenEnabled(PlayerType.REMOTE)) {
                requestAdWhenReady()
                showBannerAdIfEligible()
            }
        }
        // PositionPollTask case 11: the timer's end asks for the ad again.
        TimerRegistry.startTimer(PlayerType.REMOTE) { requestAdWhenReady() }
        // StateCollector case 7 with RemoteStateObserver case 1 (merged): the label follows the
        // connection (the home-shown report waits with DeviceAnalytics).
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission refreshes the label from ConnectedDeviceHolder. Collection ends when
            // the view lifecycle's scope is cancelled.
            viewModel.remoteState.collect { status: DeviceStatus ->
                updateConnectionLabel()
            }
        }

        // SettingsStateObserver case 1 (merged).
        viewModel.statusLiveData.observe(viewLifecycleOwner) { updateUiState() }
    }

    override fun onDestroyView() {
        ListenerRegistry.globalListeners.remove(this.connectionCallback)
        // The banner is released before its reference is cleared, and super runs last.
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
            // If either weak reference has been cleared, the method returns null.
            val expected = activityRef.get() ?: return null
            val expectedView = viewRef.get() ?: return null
            // Uses identity comparison. Once the fragment manager has saved its state, the method
            // returns null, so callers do not commit transactions after state is saved.
            if (fragment.activity === expected && fragment.view === expectedView && !expected.isFinishing &&
                !expected.isDestroyed && !expected.supportFragmentManager.isStateSaved
            ) {
                return expected
            }
            return null
        }
    }
}
