package com.dalvevan.lg.remote.presentation.channel

import ads.AdConfig
import ads.init.AdPlacement
import ads.InterstitialAds
import ads.NativeAdLoader
import ads.Tab
import ads.TabVisibility
import analytics.Analytics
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
import billing.BillingManager
import billing.PaidFeature
import billing.PromotionManager
import billing.UserGroup
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.feature.channel.apps.AppItem
import com.dalvevan.lg.remote.feature.channel.apps.AppsRepository
import com.dalvevan.lg.remote.infra.util.PaywallGate
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import common.Handlers
import common.KeyboardWatcher
import connection.DeviceManager
import data.AppDataStore
import data.AppEntity
import kotlinx.coroutines.launch
import paywall.PaywallSource
import remote.common.ui.TabBindingFragment
import app.compose.form.AppsUiState
import timer.RefreshTimer

class AppsFragment : TabBindingFragment<AppsComposeBinding>() {
    val viewModel by lazy { ViewModelProvider(this)[AppsViewModel::class.java] }

    var hasSearchText = false
    var searchQuery: String? = null
    var isSearchActive = false
    var isTabSelected = false

    val uiState = mutableStateOf(AppsUiState())
    val searchText = mutableStateOf("")

    override fun onTabEnter() {
        isTabSelected = true
        TabVisibility.setVisible(Tab.CHANNEL, true)
        refreshChannels()
    }

    override fun onTabExit() {
        isTabSelected = false
        RefreshTimer.cancel(Tab.CHANNEL)
        TabVisibility.setVisible(Tab.CHANNEL, false)
        // Leaving the tab closes the search entirely, so the tab comes back unfiltered.
        hideKeyboard()
        updateSearchQuery("")
        isSearchActive = false
        uiState.value = uiState.value.copy(keyboardShown = false)
        updateRefreshState()
    }

    fun updateSearchQuery(query: String) {
        searchText.value = query
        searchQuery = query
        uiState.value = uiState.value.copy(
            apps = filterApps(AppsRepository.apps),
            query = query
        )
        // The flag is only set here and only cleared when the keyboard opens. It records whether
        // anything was typed during the current search session.
        if (query.isNotEmpty()) {
            hasSearchText = true
        }
        updateSearchVisibility()
    }

    fun filterApps(items: List<AppItem>?): List<AppItem> {
        if (items == null) return emptyList()

        // Matches titles that contain the query characters in order
        val regex = StringBuilder(".*")
        searchQuery?.let { query ->
            for (ch in query) {
                // Each character is quoted on its own, so regex symbols in the query match
                // literally. The pattern keeps the query's characters in order with anything
                // between them: "nfx" becomes .*\Qn\E.*\Qf\E.*\Qx\E.* and matches "Netflix".
                regex.append(java.util.regex.Pattern.quote(ch.toString())).append(".*")
            }
        }

        val pattern = java.util.regex.Pattern.compile(regex.toString(), java.util.regex.Pattern.CASE_INSENSITIVE)

        return items.filter { item ->
            if (searchQuery == null) true else {
                item.title != null && pattern.matcher(item.title).matches()
            }
        }.sortedWith(compareByDescending<AppItem> { it.favorite }.thenBy { it.rank })
    }

    fun hideKeyboard() {
        val imm = context?.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager ?: return
        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, android.view.inputmethod.InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun refreshChannels() {
        // A refresh is ignored while the tab is hidden. Any pending timer run is dropped before a
        // new ad load starts.
        if (!TabVisibility.isVisible(Tab.CHANNEL)) return

        RefreshTimer.cancel(Tab.CHANNEL)

        if (AdConfig.isAdEnabled()) {
            NativeAdLoader.load(Tab.CHANNEL) { nativeAd ->
                uiState.value = uiState.value.copy(nativeAd = nativeAd)
            }
            // When ads are enabled, showNativeAd is left as is. updateAdState is the one that sets
            // it.
            return
        }

        uiState.value = uiState.value.copy(showNativeAd = false)
    }

    fun setAppItems(items: List<AppItem>?) {
        uiState.value = uiState.value.copy(apps = filterApps(items))
    }

    fun updateSearchVisibility() {
        val show = isSearchActive && viewModel.displayState == AppsViewModel.DisplayState.List
        uiState.value = uiState.value.copy(showDelete = show, showCancel = show)
    }

    fun updateRefreshState() {
        val ordinal = viewModel.displayState.ordinal
        // This relies on the declaration order of DisplayState. Reordering its entries changes
        // which states offer refresh.
        val isRefreshableState = (ordinal == 2 || ordinal == 3 || ordinal == 4)

        // The refresh button stays hidden while searching, and also while a sync is already
        // running.
        val showRefresh = if (!isRefreshableState || isSearchActive) {
            false
        } else {
            !AppDataStore.isSyncing.value
        }

        uiState.value = uiState.value.copy(showRefresh = showRefresh)
    }

    fun refreshDisplayMode() {
        uiState.value = uiState.value.copy(displayState = viewModel.displayState)
        updateSearchVisibility()
        updateRefreshState()
    }

    fun updateAdState() {
        val isPremium = BillingManager.isPro()
        val hasPurchased = BillingManager.hasPurchased()

        uiState.value = uiState.value.copy(
            upgradeIcon = if (isPremium) R.drawable.icon_pro else R.drawable.icon_no_ad,
            animateUpgrade = if (!hasPurchased) PromotionManager.isActive() else false,
            showProBadge = isVisible && isPremium,
            showNativeAd = AdConfig.isAdEnabled()
        )
    }

    override fun onResume() {
        super.onResume()
        BillingManager.checkSubscription(false)
        RefreshTimer.start(Tab.CHANNEL)
        updateAdState()

        uiState.value = uiState.value.copy(showProBadge = isVisible && BillingManager.isPro())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.composeView?.let { composeView ->
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                AppsComposeContent(
                    state = uiState.value,
                    searchText = searchText.value,
                    onSearchChanged = SearchQueryHandler(this),
                    onSubscribeClick = SubscribeClickHandler(this),
                    onFavoriteClick = FavoriteToggleHandler(this),
                    onRefreshClick = RefreshClickHandler(this),
                    onItemClick = OpenChannelHandler(this),
                    onHideKeyboard = HideKeyboardHandler(this)
                )
            }
        }

        // The search field is active while the soft keyboard is shown
        val searchStateHandler = object : KeyboardWatcher.Listener {
            override fun onKeyboardHidden() {
                // Keyboard events are shared with the whole activity, so they are ignored while
                // another tab is selected or the view is gone.
                if (!isTabSelected || binding?.composeView == null) return
                isSearchActive = false
                uiState.value = uiState.value.copy(keyboardShown = false)
                updateSearchVisibility()
                updateRefreshState()
                // The input event is logged only if a non-empty query was typed since the keyboard
                // opened.
                if (hasSearchText) {
                    Analytics.logEvent("search_channel_input_text", Analytics.baseParams())
                }
            }

            override fun onKeyboardShown() {
                if (!isTabSelected || binding?.composeView == null) return
                // Each keyboard opening starts a fresh search: the flag and the query are both
                // cleared before the UI updates.
                isSearchActive = true
                hasSearchText = false

                updateSearchQuery("")
                uiState.value = uiState.value.copy(keyboardShown = true)
                updateSearchVisibility()
                updateRefreshState()
                Analytics.logEvent("click_search_channel", Analytics.baseParams())
            }
        }

        KeyboardWatcher(activity).listener = searchStateHandler

        updateAdState()
        refreshDisplayMode()

        TabVisibility.callbacks[Tab.CHANNEL] = { refreshChannels() }

        RefreshTimer.register(Tab.CHANNEL) { refreshChannels() }

        val viewLifecycleOwner = viewLifecycleOwner

        viewModel.appsData.observe(viewLifecycleOwner) {
            refreshDisplayMode()
            updateAdState()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses below STARTED and resumes on restart, so the list is not updated
            // while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.appsFlow.collect { items ->
                    setAppItems(items)
                }
            }
        }

        viewModel.isRefreshing.observe(this) { refreshing ->
            if (refreshing == false) {
                refreshDisplayMode()
            }
        }

        // The cached list is shown right away rather than waiting for the flow's first emission.
        if (AppsRepository.apps.isNotEmpty()) {
            setAppItems(AppsRepository.apps)
        }
    }

    // Handler classes

    private class SubscribeClickHandler(private val fragment: AppsFragment) : () -> Unit {
        override fun invoke() {
            SubscribeActivity.start(fragment.requireActivity(), PaywallSource.Apps)
        }
    }

    private class FavoriteToggleHandler(private val fragment: AppsFragment) : (AppItem) -> Unit {
        override fun invoke(item: AppItem) {
            // The item is changed in place, then the list is re-filtered from the repository so
            // the favorites-first order takes effect at once.
            item.favorite = !item.favorite
            if (item.favorite) {
                // A null id is stored as an empty string.
                val id = item.id ?: ""
                AppsRepository.handler.post { AppsRepository.addFavorite(id) }
                Analytics.logEvent("click_favourite_channel", Analytics.baseParams())
            } else {
                val id = item.id ?: ""
                AppsRepository.handler.post { AppsRepository.removeFavorite(id) }
                Analytics.logEvent("cancel_favourite_channel", Analytics.baseParams())
            }
            fragment.setAppItems(AppsRepository.apps)
        }
    }

    private class RefreshClickHandler(private val fragment: AppsFragment) : () -> Unit {
        override fun invoke() {
            if (!DeviceManager.isConnected()) {
                PaywallGate.ensureSubscribed(fragment.requireActivity(), true)
            } else {
                if (!AppDataStore.isSyncing.value) {
                    // Bumping the key restarts the refresh animation. The reload itself starts one
                    // second later.
                    fragment.uiState.value = fragment.uiState.value.copy(refreshAnimationKey = fragment.uiState.value.refreshAnimationKey + 1)
                    Handlers.main.postDelayed({ fragment.viewModel.refreshApps() }, 1000L)
                }
            }
            // This is logged on every click, including when disconnected or already syncing.
            Analytics.logEvent("click_channel_refresh", Analytics.baseParams())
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
            val canLaunch = PaywallGate.ensureSubscribed(activity, true) &&
                    fragment.viewModel.isDeviceReady()

            if (canLaunch && PaywallGate.isFeatureUnlocked(activity, PaidFeature.CHANNEL, PaywallSource.Launch)) {
                // Show an interstitial every few app launches
                val interval = AdConfig.interstitialInterval()
                // The counter counts every launch that passes the gates, even when no ad is shown.
                // With an interval of 3, the 3rd, 6th and 9th launches show an ad. An interval of
                // 0 or less turns ads off and also avoids modulo by zero.
                val count = ++AdConfig.launchCounter.count
                // The ad is skipped if the fragment is no longer resumed.
                if (interval > 0 && count % interval == 0L && fragment.isResumed) {
                    InterstitialAds.show(activity, AdPlacement.ClickChannel, null)
                }
                if (fragment.viewModel.isDeviceReady()) {
                    val dao = DeviceManager.appDao()
                    if (dao != null) {
                        val app = AppEntity(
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
                        // The insert runs on the data store's handler rather than the calling
                        // thread.
                        AppDataStore.handler.post { dao.insert(app) }
                    }
                }
            }
            // The open event is logged whether or not the launch passed the gates.
            val source = if (fragment.searchText.value.isNotEmpty()) "search_list" else "all_list"
            val preferences = fragment.requireContext().applicationContext
                .getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
            val groupKey = preferences.getString("v2_1_5_paywall_group", "") ?: ""
            // Falls back to NORMAL when no stored group key matches
            val userGroup = groupKey.takeIf { it.isNotEmpty() }
                ?.let { key -> UserGroup.entries.firstOrNull { it.key == key } }
                ?: UserGroup.NORMAL
            Analytics.logEvent("click_open_channel", bundleOf(
                Pair("source", source),
                Pair("user_source", userGroup.key),
                Analytics.commonParam()
            ))
        }
    }
}
