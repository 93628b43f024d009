/*
 * Handles a tab selection, given as an index, for the main activity. Every call first increments
 * the remote view model's status counter. Only when the index differs from the current tab does it
 * go on to log an event named after the requested tab to three sinks and switch the pager if the
 * index is in range. It then reports the home screen for the remote tab and counts the switch
 * toward an interstitial ad.
 */
package app.chart

import dramerex.DeviceFilter
import app.ads2.AdConfig2
import app.ads2.AdPlacement
import app.ads2.InterstitialAdManager
import app.attribution.DeviceEventLogger
import app.remote.fragment.RemoteViewModel
import app.ui.splash.TabType
import app.ui4.Logger2
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import kotlinx.coroutines.flow.update
import remote.common.tester.TesterLogger
import remote.common.ui.TabBindingFragment
import remote.market.analytics.AnalyticsManager
import state.FlagSink
import util.ChannelMapper

class TabSelectionHandler(val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(tabIndex: Int) {
        // Every tab selection bumps the remote screen's counter, even a repeated one
        val remoteFragment = activity.findFragmentByType(TabType.REMOTE) as? RemoteFragment
        // When no remote fragment is found, this is null and the counter update is skipped.
        val remoteViewModel = remoteFragment?.viewModel?.value as RemoteViewModel?
        remoteViewModel?.let { vm ->
            vm.statusFlow.update { it + 1 }
        }
        // Selecting the tab that is already current stops here, after the counter bump.
        if (tabIndex != activity.currentTab) {
            val prevTab = ChannelMapper.findTabEntry(tabIndex, activity.tabs)?.tab
            // Despite its name, prevTab is the tab at the requested index. An index with no entry
            // gives null and logs nothing.
            val eventName = when (prevTab) {
                TabType.REMOTE -> "tab_remote"
                TabType.CHANNEL -> "tab_channel"
                TabType.CAST -> "tab_cast"
                TabType.SETTINGS -> "tab_setting"
                null -> null
            }
            eventName?.let {
                AnalyticsManager.logEvent(it, null)
                TesterLogger.instance.log(null, it)
                DeviceFilter.reportConcatenated(it, ":null", Logger2.instance, "statstics")
            }
            // With 4 tabs the valid range is 0..3. An index of 4 skips the pager switch and leaves
            // currentTab unchanged.
            if (tabIndex in 0..activity.tabs.size.plus(-1)) {
                val prevEntry = ChannelMapper.findTabEntry(activity.currentTab, activity.tabs)
                prevEntry?.let { entry ->
                    (activity.findFragmentByType(entry.tab) as? TabBindingFragment)?.selected = true
                }
                val newEntry = ChannelMapper.findTabEntry(tabIndex, activity.tabs)
                newEntry?.let { entry ->
                    (activity.findFragmentByType(entry.tab) as? TabBindingFragment)?.selected = true
                }
                // Passing false switches pages without a smooth scroll. currentTab is updated
                // before the listener receives the index.
                activity.binding().viewPager.setCurrentItem(tabIndex, false)
                activity.currentTab = tabIndex
                (activity.tabListener as FlagSink).update(tabIndex)
            }
            val selectedEntry = ChannelMapper.findTabEntry(tabIndex, activity.tabs)
            // The home report needs both the REMOTE tab entry and an existing RemoteFragment.
            if (selectedEntry?.tab == TabType.REMOTE && activity.findFragmentByType(TabType.REMOTE) is RemoteFragment) {
                DeviceEventLogger.reportHomeShown()
            }
            // This counter also counts out-of-range indices. An ad is considered on the 3rd, 6th
            // and later multiples, and only if canShowThreeTabAd allows it.
            activity.tabSwitchCounter++
            if (activity.tabSwitchCounter % 3 == 0 && AdConfig2.instance.canShowThreeTabAd()) {
                InterstitialAdManager.getInstance().showAd(activity, AdPlacement.TabSwitch, null)
            }
        }
    }
}
