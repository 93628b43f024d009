/*
 * Shows the apps of the connected TV in a Compose screen inside a tab, with search, favorites,
 * manual refresh and ad and upgrade controls. All screen state sits in one `uiState` value. Each
 * change replaces it with a copy, and the Compose content reads it again. Apps come from the view
 * model's `appsFlow`, from the cached `AppsRepository.apps` and from connection changes. Every
 * list goes through `filterApps`, so the current query and the favorite-first order always apply.
 * Entering and leaving the tab switches the CHANNEL promo and timer, and keyboard visibility
 * switches search mode on and off.
 */
package com.dalvevan.lg.remote.presentation.channel

import ads.init.AdConfig2
import ads.init.PlayerType
import ads.init.PromoController
import ads.init.PromoManager
import app.apps.ui.AppsScreen
import app.apps.ui.AppsUiState
import app.cast.devices.ConnectedDeviceHolder
import app.connect.device.DeviceBrand
import device.model.ConnectionEvent
import app.solvaro.TimerRegistry
import app.ui4.KeyboardVisibilityDetector
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import billing.PaidFeature
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import subscription.SubscribeSource
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.infra.util.PremiumGate
import com.dalvevan.lg.remote.feature.channel.apps.AppItem
import com.dalvevan.lg.remote.feature.channel.apps.AppsRepository
import kotlinx.coroutines.launch
import paywall.CastDeviceRegistry
import paywall.ConfigGroup
import remote.common.ui.TabBindingFragment
import remote.market.analytics.AnalyticsManager
import util.MainHandler

class AppsFragment : TabBindingFragment<AppsComposeBinding>() {
    val viewModel by lazy { ViewModelProvider(this)[AppsViewModel::class.java] }

    /**
     * Set true by any non-empty query and reset each time the keyboard opens. When the keyboard
     * hides, it decides whether a text-search event is logged.
     */
    var hasSearchText = false
    /**
     * Null until the first `updateSearchQuery` call. While it is null, `filterApps` keeps every
     * item, including ones with a null title. Once it is "", items with a null title are dropped.
     */
    var searchQuery: String? = null
    /**
     * True while the soft keyboard is shown on this tab. It hides the refresh control and, in the
     * List state, shows the delete and cancel controls.
     */
    var isSearchActive = false
    /**
     * The keyboard listener checks this flag so that keyboard changes on other tabs are ignored.
     */
    var isTabSelected = false

    val uiState = mutableStateOf(AppsUiState())
    val searchText = mutableStateOf("")

    /**
     * The promo is enabled first, because `refreshChannels` returns at once while the CHANNEL
     * promo is disabled.
     */
    override fun onTabEnter() {
        isTabSelected = true
        PromoManager.setEnabled(PlayerType.CHANNEL, true)
        refreshChannels()
    }

    /**
     * Leaving the tab stops the CHANNEL timer and promo, then resets search. The query is cleared
     * and search mode ends before the search and refresh flags are recomputed, so they reflect a
     * closed search.
     */
    override fun onTabExit() {
        isTabSelected = false
        TimerRegistry.stopTimer(PlayerType.CHANNEL)
        PromoManager.setEnabled(PlayerType.CHANNEL, false)
        hideKeyboard()
        updateSearchQuery("")
        isSearchActive = false
        updateSearchVisibility()
        uiState.value = uiState.value.copy(keyboardShown = false)
        updateRefreshState()
    }

    /**
     * Refilters from `AppsRepository.apps`, not from the list last shown, and stores the query in
     * both the text state and the filter field. `hasSearchText` is only ever raised here, never
     * cleared.
     */
    fun updateSearchQuery(query: String) {
        searchText.value = query
        searchQuery = query
        uiState.value = uiState.value.copy(
            apps = filterApps(AppsRepository.apps),
            query = query
        )
        if (query.isNotEmpty()) {
            hasSearchText = true
        }
        updateSearchVisibility()
    }

    /**
     * A subsequence search that ignores case. The query "yt" builds `.*y.*t.*`, with each
     * character quoted, so "YouTube" matches and "Netflix" does not. Results are then sorted with
     * favorites first and by ascending rank within each group. A null list gives an empty list.
     */
    fun filterApps(items: List<AppItem>?): List<AppItem> {
        if (items == null) return emptyList()

        // Matches titles that contain the query characters in order
        val regex = StringBuilder(".*")
        searchQuery?.let { query ->
            for (ch in query) {
                regex.append(java.util.regex.Pattern.quote(ch.toString())).append(".*")
            }
        }

        val pattern = java.util.regex.Pattern.compile(regex.toString(), java.util.regex.Pattern.CASE_INSENSITIVE)

        return items.filter { item ->
            if (searchQuery == null) true else {
                // `matches()` must cover the whole title, so the leading and trailing `.*` turn it
                // into a test for whether the title contains the query characters in order.
                item.title != null && pattern.matcher(item.title).matches()
            }
        }.sortedWith(compareByDescending<AppItem> { it.favorite }.thenBy { it.rank })
    }

    /**
     * Does nothing when the fragment has no context. It uses the window token of the activity's
     * focused view.
     */
    fun hideKeyboard() {
        val imm = context?.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager ?: return
        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, android.view.inputmethod.InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Called when the tab is entered, by the CHANNEL timer and through the `PromoManager`
     * callback. The pending timer is stopped first. If a native ad is allowed, the ad handed to
     * the callback is stored in `uiState`. Otherwise the native ad slot is hidden.
     */
    fun refreshChannels() {
        if (!PromoManager.isEnabled(PlayerType.CHANNEL)) return

        TimerRegistry.stopTimer(PlayerType.CHANNEL)

        if (AdConfig2.isChannelNativeAllowed()) {
            PromoController.show(PlayerType.CHANNEL) { nativeAd ->
                uiState.value = uiState.value.copy(nativeAd = nativeAd)
            }
            return
        }

        uiState.value = uiState.value.copy(showNativeAd = false)
    }

    fun setAppItems(items: List<AppItem>?) {
        uiState.value = uiState.value.copy(apps = filterApps(items))
    }

    fun updateSearchVisibility() {
        // The delete and cancel controls appear only while searching and only in the List display
        // state.
        val show = isSearchActive && viewModel.displayState == AppsViewModel.DisplayState.List
        uiState.value = uiState.value.copy(showDelete = show, showCancel = show)
    }

    fun updateRefreshState() {
        // Refresh is offered only when the `DisplayState` ordinal is 2, 3 or 4, so reordering that
        // enum changes this check. It is also hidden during search and while `isRefreshing` is
        // true. A null `isRefreshing` counts as not refreshing.
        val ordinal = viewModel.displayState.ordinal
        val isRefreshableState = (ordinal == 2 || ordinal == 3 || ordinal == 4)

        val showRefresh = if (!isRefreshableState || isSearchActive) {
            false
        } else {
            viewModel.isRefreshing.value != true
        }

        uiState.value = uiState.value.copy(showRefresh = showRefresh)
    }

    /**
     * Copies the view model's display state into `uiState`, then recomputes the flags that depend
     * on that state.
     */
    fun refreshDisplayMode() {
        uiState.value = uiState.value.copy(displayState = viewModel.displayState)
        updateSearchVisibility()
        updateRefreshState()
    }

    /**
     * The upgrade icon shows the pro drawable for pro users and the no-ad drawable otherwise. It
     * animates only while nothing is purchased and purchasing is enabled.
     */
    fun updateAdState() {
        val isPremium = CastDeviceRegistry.isPro()
        val hasPurchased = CastDeviceRegistry.isPurchased()

        uiState.value = uiState.value.copy(
            upgradeIconRes = if (isPremium) R.drawable.icon_pro else R.drawable.icon_no_ad,
            animateUpgrade = !hasPurchased && CastDeviceRegistry.isPurchaseEnabled(),
            showUpgrade = CastDeviceRegistry.isPurchaseEnabled(),
            showNativeAd = AdConfig2.isChannelNativeAllowed()
        )
    }

    override fun onResume() {
        super.onResume()
        // Purchase state is refreshed before `updateAdState` reads it further down.
        CastDeviceRegistry.refreshPurchaseState()
        TimerRegistry.restartTimer(PlayerType.CHANNEL)
        updateAdState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // `AppsScreen` reads `uiState.value`, so each copy written to it recomposes the screen.
        // Each callback is a handler object that holds this fragment.
        binding?.composeView?.let { composeView ->
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                AppsScreen(
                    uiState = uiState.value,
                    isWideScreen = PremiumGate.isTablet(composeView.context),
                    favoriteCount = uiState.value.apps.count { it.favorite },
                    onUpgrade = SubscribeClickHandler(this),
                    onRefresh = RefreshClickHandler(this),
                    onQueryChange = SearchQueryHandler(this),
                    onHideKeyboard = HideKeyboardHandler(this),
                    onConnect = ConnectClickHandler(this),
                    onAppClick = OpenChannelHandler(this),
                    onFavoriteClick = FavoriteToggleHandler(this),
                )
            }
        }

        // The search field is active while the soft keyboard is shown
        val searchStateHandler = object : KeyboardVisibilityDetector.KeyboardListener {
            override fun onKeyboardHidden() {
                // The detector is built on the activity, so its events can arrive while another
                // tab is showing or after the view is gone. This guard ignores those events.
                if (!isTabSelected || binding?.composeView == null) return
                isSearchActive = false
                uiState.value = uiState.value.copy(keyboardShown = false)
                updateSearchVisibility()
                updateRefreshState()
                if (hasSearchText) {
                    // Logged only if text was typed since the keyboard last opened.
                    AnalyticsManager.logEvent("search_channel_input_text", null)
                }
            }

            override fun onKeyboardShown() {
                if (!isTabSelected || binding?.composeView == null) return
                isSearchActive = true
                hasSearchText = false

                // Each search starts from an empty query, which shows the full list in favorite
                // order.
                updateSearchQuery("")
                uiState.value = uiState.value.copy(keyboardShown = true)
                updateSearchVisibility()
                updateRefreshState()
                AnalyticsManager.logEvent("click_search_channel", null)
            }
        }

        // The detector is created with the activity and given this listener.
        KeyboardVisibilityDetector(activity).listener = searchStateHandler

        updateAdState()
        refreshDisplayMode()

        // Lets `PromoManager` trigger a CHANNEL ad refresh for this tab.
        PromoManager.typeStates[PlayerType.CHANNEL] = { refreshChannels() }

        // The timer runs `refreshChannels`. That call stops the timer itself, and `onResume`
        // restarts it.
        TimerRegistry.startTimer(PlayerType.CHANNEL) { refreshChannels() }

        val viewLifecycleOwner = viewLifecycleOwner

        // A change to the apps data can change the display state and the ad flags.
        viewModel.appsData.observe(viewLifecycleOwner) {
            refreshDisplayMode()
            updateAdState()
        }

        // Collects only while the view is at least STARTED. Collection stops below that state and
        // resumes when the view returns to it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.appsFlow.collect { items ->
                    setAppItems(items)
                }
            }
        }

        // The connection's status, as app.cast2.FragmentStatusObserver (kind 1) applies it to this
        // tab: a connected TV's apps are loaded (not for a legacy Samsung TV), a disconnect clears
        // the list, and each status refreshes the views.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ConnectedDeviceHolder.connectionStateFlow.collect { status ->
                    if (status == ConnectionEvent.ConnectionState.CONNECTED) {
                        val connectedDevice = ConnectedDeviceHolder.getConnectedDeviceIfConnected()
                        // A null device or a `SAMSUNG_LEGACY` brand skips loading and only
                        // refreshes the views.
                        if (connectedDevice != null && connectedDevice.universalDevice.brand != DeviceBrand.SAMSUNG_LEGACY) {
                            viewModel.loadApps()
                        } else {
                            refreshDisplayMode()
                        }
                    } else if (status == ConnectionEvent.ConnectionState.DISCONNECTED) {
                        // On disconnect the list is emptied by filtering an empty list.
                        setAppItems(emptyList())
                    }
                    refreshDisplayMode()
                }
            }
        }

        // Only an explicit false refreshes the views. Null or true changes nothing here.
        viewModel.isRefreshing.observe(viewLifecycleOwner) { refreshing ->
            if (refreshing == false) {
                refreshDisplayMode()
            }
        }

        // Shows the cached apps straight away instead of waiting for the flow.
        if (AppsRepository.apps.isNotEmpty()) {
            setAppItems(AppsRepository.apps)
        }
    }

    /** Connected to a TV; otherwise PremiumGate opens the device picker. */
    fun checkConnected(): Boolean = PremiumGate.checkPremium(requireActivity(), true)

    companion object {
        /** App launches that passed the gates, for the interstitial every N launches. */
        var launchCount = 0L
    }

    private class ConnectClickHandler(private val fragment: AppsFragment) : () -> Unit {
        /**
         * The result is ignored. The call only matters for the picker it may open.
         */
        override fun invoke() {
            fragment.checkConnected()
        }
    }

    // Handler classes

    private class SubscribeClickHandler(private val fragment: AppsFragment) : () -> Unit {
        override fun invoke() {
            SubscribeActivity.launchIfEligible(fragment.requireActivity(), SubscribeSource.Apps)
        }
    }

    private class FavoriteToggleHandler(private val fragment: AppsFragment) : (AppItem) -> Unit {
        /**
         * The item's flag is flipped in place and the list is rebuilt at once. Saving the change
         * is posted to the repository's handler, with a null id sent as "".
         */
        override fun invoke(item: AppItem) {
            item.favorite = !item.favorite
            if (item.favorite) {
                val id = item.id ?: ""
                AppsRepository.handler.post { AppsRepository.addFavorite(id) }
                AnalyticsManager.logEvent("click_favourite_channel", null)
            } else {
                val id = item.id ?: ""
                AppsRepository.handler.post { AppsRepository.removeFavorite(id) }
                AnalyticsManager.logEvent("cancel_favourite_channel", null)
            }
            fragment.setAppItems(AppsRepository.apps)
        }
    }

    private class RefreshClickHandler(private val fragment: AppsFragment) : () -> Unit {
        /**
         * When no TV is connected, tapping runs the connection gate instead of refreshing. The tap
         * is logged in every case.
         */
        override fun invoke() {
            if (!ConnectedDeviceHolder.isConnected()) {
                fragment.checkConnected()
            } else {
                if (fragment.viewModel.isRefreshing.value != true) {
                    // Increments the animation key to start the refresh animation. The actual
                    // refresh is posted to run one second later.
                    fragment.uiState.value = fragment.uiState.value.copy(refreshAnimationKey = fragment.uiState.value.refreshAnimationKey + 1)
                    MainHandler.postDelayed(1000L) { fragment.viewModel.refreshApps() }
                }
            }
            AnalyticsManager.logEvent("click_channel_refresh", null)
        }
    }

    private class SearchQueryHandler(private val fragment: AppsFragment) : (String) -> Unit {
        override fun invoke(query: String) {
            fragment.updateSearchQuery(query)
        }
    }

    private class HideKeyboardHandler(private val fragment: AppsFragment) : () -> Unit {
        override fun invoke() {
            fragment.hideKeyboard()
        }
    }

    private class OpenChannelHandler(private val fragment: AppsFragment) : (AppItem) -> Unit {
        override fun invoke(item: AppItem) {
            val activity = fragment.requireActivity()
            // The connection gate (PremiumGate.checkPremium, which opens the device picker), then
            // the paywall's channel gate (PremiumGate.checkPurchase, PaywallGate.isFeatureUnlocked in the first commit).
            val canLaunch = fragment.checkConnected() &&
                    fragment.viewModel.isDeviceReady()

            if (canLaunch && PremiumGate.checkPurchase(activity, PaidFeature.CHANNEL, SubscribeSource.Apps)) {
                // Show an interstitial every few app launches
                val interval = AdConfig2.clickChannelInterstitialValue()
                // The counter grows on every gated launch. With an interval of 3, the 3rd, 6th and
                // 9th launches show an interstitial if the fragment is resumed. An interval of 0
                // or less never shows one.
                val count = ++launchCount
                if (interval > 0 && count % interval == 0L && fragment.isResumed) {
                    ads.init.InterstitialAdManager.showAd(activity, ads.init.AdPlacement.ClickChannel, null)
                }
                // Readiness is checked again here, just before the launch is sent to the device.
                if (fragment.viewModel.isDeviceReady()) {
                    // Builds a copy of the item with null id, device id and title replaced by ""
                    // and a null system flag replaced by false.
                    val app = AppItem(
                        item.id ?: "",
                        item.deviceId ?: "",
                        item.title ?: "",
                        item.icon,
                        item.systemApp ?: false,
                        item.installTime,
                        item.rank,
                        item.favorite,
                        item.favoriteTime
                    )
                    // The launch runs on the apps' handler rather than the calling thread.
                    AppsRepository.handler.post { fragment.viewModel.launch(app) }
                }
            }
            // The open event is logged whether or not the launch went ahead. The source reports
            // whether a search query was present.
            val source = if (fragment.searchText.value.isNotEmpty()) "search_list" else "all_list"
            val preferences = fragment.requireContext().applicationContext
                .getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
            // The stored group key is looked up in `ConfigGroup` and reported as the user's group.
            val groupKey = preferences.getString("v2_1_5_paywall_group", "") ?: ""
            // Falls back to NORMAL when no stored group key matches
            val userGroup = groupKey.takeIf { it.isNotEmpty() }
                ?.let { key -> ConfigGroup.entries.firstOrNull { it.groupId == key } }
                ?: ConfigGroup.NORMAL
            AnalyticsManager.logEvent("click_open_channel", bundleOf(
                Pair("source", source),
                Pair("user_source", userGroup.groupId),
            ))
        }
    }
}
