/*
 * Builds two callbacks for the remote screen: one forwards a key straight to the controller, the
 * other handles a tab change on the main activity. The tab callback always bumps the remote
 * fragment's status counter. Only when the position differs from the current index does it log an
 * analytics name, move the pager and store the index in both the activity field and the observable
 * state. It then counts the switch toward an interstitial.
 */
package app.remote.ui

import ads.init.AdConfig2
import ads.init.AdPlacement
import ads.init.InterstitialAdManager
import app.input.RemoteKey
import app.remote.spec.RemoteController
import app.attribution.DeviceEventLogger
import app.attribution.reportHomeShown
import app.ui4.Logger2
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import kotlinx.coroutines.flow.update
import remote.common.tester.TestEventLogger
import remote.common.ui.TabBindingFragment
import remote.market.analytics.AnalyticsManager

/**
 * Handles key press and tab selection for remote control.
 */
object TabSelectionHandler {
    fun create(actions: RemoteController): (RemoteKey) -> Unit = actions::sendKey

    /**
     * The status counter is bumped on every call, even when the current tab is tapped again.
     */
    fun create(activity: MainActivity): (Int) -> Unit = { position ->
        (activity.findTabFragment(MainActivity.Tab.REMOTE) as? RemoteFragment)?.let { fragment ->
            fragment.viewModel.statusFlow.update { it + 1 }
        }
        if (position != activity.currentTabIndex) {
            val currentTab = activity.tabs.getOrNull(position)?.tab
            // A position outside tabs gives null here, so nothing is logged for it.
            val trackedName = when (currentTab) {
                MainActivity.Tab.REMOTE -> "tab_remote"
                MainActivity.Tab.CHANNEL -> "tab_channel"
                MainActivity.Tab.CAST -> "tab_cast"
                MainActivity.Tab.SETTING -> "tab_setting"
                null -> null
            }
            trackedName?.let { name ->
                AnalyticsManager.logEvent(name, null)
                TestEventLogger.logEvent(null, name)
                Logger2.logDebug("statstics", "$name:null")
            }

            // The range check leaves the pager and the stored index unchanged for an out-of-range
            // position, though that call is still counted as a switch below.
            if (position >= 0 && position < activity.tabs.size) {
                val prevTab = activity.tabs.getOrNull(activity.currentTabIndex)
                (prevTab?.let { activity.findTabFragment(it.tab) } as? TabBindingFragment<*>)?.tabActive = true
                val currentTabObj = activity.tabs.getOrNull(position)
                (currentTabObj?.let { activity.findTabFragment(it.tab) } as? TabBindingFragment<*>)?.tabActive = true
                activity.binding.viewPager.setCurrentItem(position, false)
                activity.currentTabIndex = position
                activity.selectedTabState.intValue = position
            }
            if (activity.tabs.getOrNull(position)?.tab == MainActivity.Tab.REMOTE) {
                if ((activity.findTabFragment(MainActivity.Tab.REMOTE) as? RemoteFragment) != null) {
                    DeviceEventLogger.reportHomeShown()
                }
            }
            // For example, the third, sixth and ninth switches reach the ad check, and taps on the
            // current tab are not counted.
            activity.tabSwitchCount++
            // An interstitial may be shown on every third tab switch
            if (activity.tabSwitchCount % 3 == 0) {
                // Even on a third switch the ad is shown only when the config allows it, using the
                // Exit placement.
                if (AdConfig2.isThreeTabAdAllowed()) {
                    InterstitialAdManager.showAd(
                        activity,
                        AdPlacement.Exit,
                        null
                    )
                }
            }
        }
    }
}
