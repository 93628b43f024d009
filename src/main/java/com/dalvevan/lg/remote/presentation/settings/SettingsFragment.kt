/*
 * Runs the settings tab as a Compose screen driven by one mutable SettingsUiState that every
 * method replaces through copy. Tab entry, exit, resume and visibility changes toggle the SETTING
 * entries in PromoManager, ListenerRegistry and TimerRegistry, then recompute the visibility flags
 * in updateUiState. onViewCreated wires the view model's LiveData, config fetches and timer
 * callbacks into the same state, and onDestroyView removes the global listeners added there. The
 * click handlers open the subscribe screen, disconnect the current device, launch feedback, or
 * open a recommended app.
 */
package com.dalvevan.lg.remote.presentation.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.billing.CastListeners
import app.cast.devices.ConnectedDeviceHolder
import app.connect.device.DeviceBrand
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.infra.util.PremiumGate
import app.tasks.ConnectionManager
import kotlinx.coroutines.launch
import ads.init.PromoController
import ads.init.AdConfig2
import ads.init.ListenerRegistry
import ads.init.PlayerType
import ads.init.PromoManager
import ads.init.RecommendAppItem
import ads.init.RecommendAppRegistry
import remote.common.tester.EventTester
import remote.common.ui.TabBindingFragment
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import remote.market.config.OnFetchResultListener
import app.settings.ui.SettingsViewModel
import app.promo.SettingsUiState
import app.solvaro.TimerRegistry
import util.ActivityLauncher
import app.ui4.Logger2
import app.settings.ui.SettingsScreen
import util.PreferenceStore
import com.dalvevan.lg.remote.presentation.common.view.LoadingDialog
import app.analytics.DurationBuckets
import app.analytics.PaywallGroupCache
import app.attribution.PreferenceStore as OooO0O0_2
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import common.GroupPicker
import paywall.RemoteFlags
import subscription.SubscribeSource
import app.ui4.ToastUtils

/**
 * Tab fragment whose UI is entirely the composable set in onViewCreated.
 */
class SettingsFragment : TabBindingFragment<SettingsComposeBinding>() {

    /**
     * Scoped to this fragment and created on first access, which happens in onViewCreated.
     */
    val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this)[SettingsViewModel::class.java]
    }

    /**
     * Enables SETTING in PromoManager before calling showPaywallIfNeeded, which returns early when
     * PromoManager.isEnabled(SETTING) is false.
     */
    override fun onTabEnter() {
        PromoManager.setEnabled(PlayerType.SETTING, true)
        ListenerRegistry.setRegistered(PlayerType.SETTING, true)
        updateUiState()
        showPaywallIfNeeded()
        refreshPurchaseState()
    }

    /**
     * Stops the SETTING timer, whose callback set in onViewCreated calls showPaywallIfNeeded, then
     * disables the SETTING entries and recomputes the flags.
     */
    override fun onTabExit() {
        TimerRegistry.stopTimer(PlayerType.SETTING)
        PromoManager.setEnabled(PlayerType.SETTING, false)
        ListenerRegistry.setRegistered(PlayerType.SETTING, false)
        updateUiState()
    }
    /**
     * When SETTING is not allowed, only the flags are recomputed. Otherwise bannerRefreshState is
     * incremented, for example from 3 to 4.
     */
    fun refreshPurchaseState() {
        if (!ListenerRegistry.isAllowedWhenEnabled(PlayerType.SETTING)) {
            updateUiState()
            return
        }
        // Bumping bannerRefreshState is the refresh signal for the banner, so it only changes
        // while a banner is actually shown.
        if (!uiState.value.showBannerAd) {
            return
        }
        uiState.value = uiState.value.copy(
            bannerRefreshState = uiState.value.bannerRefreshState + 1L,
        )
    }
    /**
     * Read by the composable through a delegate, so each whole-object write recomposes the screen.
     * Fields that updateUiState does not set keep their values across its copies.
     */
    private val uiState = mutableStateOf(SettingsUiState())

    /**
     * Recomputes only the visibility flags and the icon. Native and banner are mutually exclusive:
     * one needs isSettingsNativeAllowed, the other its negation. Example: settings available and
     * premium gives showUpgrade false, showProCard true and icon_pro.
     */
    fun updateUiState() {
        uiState.value = uiState.value.copy(
            showDisconnect = ConnectedDeviceHolder.isConnected(),
            showUpgrade = CastListeners.isSettingsAvailable() && !CastListeners.isPremium(),
            showProCard = CastListeners.isSettingsAvailable() && CastListeners.isPremium(),
            showInAppCard = CastListeners.isSettingsAvailable(),
            upgradeIconRes = if (CastListeners.isPremium()) R.drawable.icon_pro else R.drawable.icon_no_ad,
            animateUpgrade = isVisible && CastListeners.isPremium(),
            showNativeAd = ListenerRegistry.isTypeAllowed(PlayerType.SETTING) && !CastListeners.isAdsRemoved()
                    && AdConfig2.isSettingsNativeAllowed(),
            showBannerAd = ListenerRegistry.isTypeAllowed(PlayerType.SETTING) && !CastListeners.isAdsRemoved()
                    && !AdConfig2.isSettingsNativeAllowed()
                    && AdConfig2.isAdsAllowed()
                    && AdConfig2.settingsBannerEnabled,
        )
    }

    /**
     * Despite its name, this stops the SETTING timer and starts a native ad load rather than
     * opening a paywall.
     */
    private fun showPaywallIfNeeded() {
        if (!PromoManager.isEnabled(PlayerType.SETTING)) {
            return
        }
        TimerRegistry.stopTimer(PlayerType.SETTING)

        // Read once so the provisional flag and the load decision use the same answer.
        val isSettingsNativeAllowed = AdConfig2.isSettingsNativeAllowed()
        uiState.value = uiState.value.copy(
            showNativeAd = isSettingsNativeAllowed && !CastListeners.isAdsRemoved(),
        )

        // The native load callback keeps the loaded ad and recomputes the whole state, so the
        // provisional showNativeAd set above can be replaced once loading finishes.
        if (isSettingsNativeAllowed && !CastListeners.isAdsRemoved()) {
            // The nativeAd field survives the following updateUiState, because that method's copy
            // leaves it unchanged.
            PromoController.show(PlayerType.SETTING) { nativeAd ->
                uiState.value = uiState.value.copy(nativeAd = nativeAd)
                updateUiState()
            }
        }
    }

    /**
     * The flags are recomputed on every change, but the ad reload runs only when the fragment is
     * visible, resumed and SETTING is allowed.
     */
    fun onVisibilityChanged(visible: Boolean) {
        updateUiState()
        if (visible && isResumed && ListenerRegistry.isAllowedWhenEnabled(PlayerType.SETTING)) {
            showPaywallIfNeeded()
            refreshPurchaseState()
        }
    }

    /**
     * Dismissed and reset to null when failureTimeLiveData emits.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Kept as a field so the same lambda instance can be removed in onDestroyView; a new lambda
     * would not match.
     */
    private val lifecycleCallback: () -> Unit = {
        onVisibilityChanged(isVisible)
    }
    /**
     * Hops to the UI thread before writing state and does nothing if the fragment has no activity.
     * Failed fetches are ignored.
     */
    private val fetchResultListener = OnFetchResultListener { success ->
        if (success) {
            activity?.runOnUiThread {
                uiState.value = uiState.value.copy(scrollToTopKey = uiState.value.scrollToTopKey + 1)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the processing flag each time the screen returns.
        CastListeners.setProcessing(false)
        TimerRegistry.restartTimer(PlayerType.SETTING)
        updateUiState()
        // Recommendations are shown only when the list is non-empty and ads are not removed.
        // PromoController.resetState runs only in that branch, and any other case stores an empty
        // list.
        val recommendations = RecommendAppRegistry.getOrderedRecommendations()
        uiState.value = if (recommendations.isNotEmpty() && !CastListeners.isAdsRemoved()) {
            PromoController.resetState(PlayerType.SETTING)
            uiState.value.copy(recommendations = recommendations)
        } else {
            uiState.value.copy(recommendations = emptyList())
        }
        // Bumped on every resume so the screen receives a new scroll-to-top key.
        uiState.value = uiState.value.copy(scrollToTopKey = uiState.value.scrollToTopKey + 1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both registrations are undone in onDestroyView.
        ListenerRegistry.globalListeners.add(lifecycleCallback)
        ConfigManager.registerOnFetchResultListener(fetchResultListener)
        // With no binding, no content is set, but the registrations below still happen.
        val composeView = binding?.composeView
        if (composeView != null) {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // fragment itself.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                // Reading the state inside setContent subscribes the composition to every write.
                val state by uiState
                SettingsScreen(
                    uiState = state,
                    onSubscribe = ::onSubscribeClick,
                    onMyAccount = ::onDisconnectClick,
                    onFeedback = ::onFeedbackClick,
                    onExternalApp = ::onRecommendAppClick,
                )
            }
        }
        updateUiState()
        val refreshUi: () -> Unit = { updateUiState() }
        // Runs in the fragment's lifecycleScope and hands the view model a callback that
        // recomputes the flags.
        lifecycleScope.launch {
            viewModel.refreshSettingsUi(requireContext(), refreshUi)
        }
        // Map assignment replaces any earlier SETTING entry, so only the latest fragment instance
        // receives the callback.
        PromoManager.typeStates[PlayerType.SETTING] = { refreshPurchaseState() }
        // Bound to viewLifecycleOwner, so it follows the view's lifecycle, not the fragment's.
        ListenerRegistry.addLifecycleListener(PlayerType.SETTING, viewLifecycleOwner) {
            updateUiState()
        }
        // onResume restarts this timer; onTabExit and a false paywallVisible stop it.
        TimerRegistry.startTimer(PlayerType.SETTING) { showPaywallIfNeeded() }

        // Every observer uses viewLifecycleOwner, so it stops delivering when the view is
        // destroyed.
        viewModel.paywallVisible.observe(viewLifecycleOwner) { visible ->
            if (visible) {
                showPaywallIfNeeded()
            } else {
                TimerRegistry.stopTimer(PlayerType.SETTING)
            }
        }

        viewModel.directPurchaseEvents.observe(viewLifecycleOwner) {
            updateUiState()
        }

        viewModel.currentTimeLiveData.observe(viewLifecycleOwner) {
            updateUiState()
        }

        viewModel.failureTimeLiveData.observe(viewLifecycleOwner) {
            // Dismisses only a dialog that is currently showing, then drops the reference in
            // either case.
            loadingDialog?.takeIf { it.dialog?.isShowing == true }?.dismiss()
            loadingDialog = null
        }

        viewModel.purchaseCountLiveData.observe(viewLifecycleOwner) {
            updateUiState()
        }
    }

    override fun onDestroyView() {
        // Undoes the two registrations made in onViewCreated before the view is torn down.
        ListenerRegistry.globalListeners.remove(lifecycleCallback)
        ConfigManager.unregisterOnFetchResultListener(fetchResultListener)
        super.onDestroyView()
    }

    /**
     * Resolves a paywall group, checks purchase availability for its offer config, then tries to
     * open the subscribe screen.
     */
    private fun onSubscribeClick() {
        val activity = requireActivity()
        val prefs = PreferenceStore(activity.applicationContext, "LG_STATUS_SP")
        val groupResolver = PaywallGroupCache(OooO0O0_2(prefs))
        // A cached group takes precedence over GroupPicker.
        var group = groupResolver.findCachedGroup("v2_1_5_paywall_group")
        // Without a stored group, falls back to the default for the attribution's campaign, which
        // may itself be null.
        if (group == null) {
            group = GroupPicker.pick(DurationBuckets.cachedSnapshot?.campaign)
        }
        // A non-null reason means purchase is unavailable, so the launch is skipped and a toast is
        // shown instead.
        val reason = CastListeners.failureReason(RemoteFlags().resolveOfferConfig(group).config)
        if (reason != null) {
            Logger2.logWarning("PurchaseConfigurationNotice", "Purchase unavailable: reason=$reason, code=null")
            Toast.makeText(activity, R.string.payment_failure, Toast.LENGTH_LONG).show()
        } else if (!SubscribeActivity.launchIfEligible(activity, SubscribeSource.Setting)) {
            // The subscribe screen did not open; check availability again before giving up silently.
            val retryReason = CastListeners.failureReason(RemoteFlags().resolveOfferConfig(group).config)
            // The retry resolves the config again and shows the toast only if a reason appears
            // now; otherwise the click ends with no feedback.
            if (retryReason != null) {
                Logger2.logWarning("PurchaseConfigurationNotice", "Purchase unavailable: reason=$retryReason, code=null")
                Toast.makeText(activity, R.string.payment_failure, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Does nothing when no device is connected. For CHROMECAST or DLNA, PremiumGate.showPaywall is
     * called before disconnecting; other brands just disconnect.
     */
    private fun onDisconnectClick() {
        val device = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
        if (device != null) {
            val brandType = device.universalDevice.brand
            if (brandType == DeviceBrand.CHROMECAST || brandType == DeviceBrand.DLNA) {
                // The first commit names it PaywallGate.showPaywall: the device picker.
                PremiumGate.showPaywall(requireActivity(), true)
            }
            ConnectionManager.disconnect(device)
        }
    }

    /**
     * The tap is logged to analytics before the store-link check, so it is recorded even when no
     * link exists.
     */
    private fun onRecommendAppClick(app: RecommendAppItem) {
        val eventName = app.logEvent
        AnalyticsManager.logEvent(eventName, null)
        EventTester.record(null, eventName)
        Logger2.log("statstics", "$eventName:null")
        val packageName = app.packageName
        // Without a store link entry, nothing is opened.
        val storeLink = RecommendAppRegistry.storeLinks[packageName]
        if (storeLink != null) {
            val context = requireContext()
            // Open the installed app; fall back to its store link otherwise.
            try {
                // If the package is not installed the launch intent is null, the call throws, and
                // control moves to the store link.
                context.startActivity(context.packageManager.getLaunchIntentForPackage(packageName))
            } catch (e: Exception) {
                e.printStackTrace()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(storeLink))
                Logger2.log("AppUtils", "startBrowser link=$storeLink")
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Reached when no activity can handle the store link.
                    ToastUtils.showToast("No browser found on your device!")
                }
            }
        }
    }

    private fun onFeedbackClick() {
        // activity can be null if the fragment is detached.
        ActivityLauncher.launch(activity)
    }
}
