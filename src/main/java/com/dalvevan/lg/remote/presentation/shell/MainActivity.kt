package com.dalvevan.lg.remote.presentation.shell

import ads.init.AdConfig2
import com.dalvevan.lg.remote.presentation.common.view.ExitNativeDialog
import com.dalvevan.lg.remote.app.UpdateHelper
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import subscription.SubscribeSource
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics.LaunchStats
import app.compose.content.MainTabBar
import app.compose.content.MainTabUiItem
import app.remote.ui.TabSelectionHandler
import app.ui.splash.MainTab
import app.ui.splash.TabPageChangeCallback
import app.ui.splash.TabPagerAdapter
import com.dalvevan.lg.remote.R
import remote.common.tester.TestEventLogger
import remote.common.ui.TabBindingFragment
import remote.market.analytics.AnalyticsManager
import kotlin.system.exitProcess

/**
 * The main screen: the four tabs (Remote, Apps, Cast, Settings; mirroring opens from Cast) on a
 * pager under the Compose tab bar; [TabPagerAdapter] makes each tab's fragment.
 * In Chromecast mode (a cast-only device) only Cast and Settings are offered.
 */
class MainActivity : TransparentStatusBarBindingActivity<MainComposeBinding>() {

    enum class Tab(val mainTab: MainTab, val titleRes: Int, val fragmentClass: String) {
        REMOTE(MainTab.REMOTE_CONTROL, R.string.tab_remote, "com.dalvevan.lg.remote.presentation.remote.RemoteFragment"),
        CHANNEL(MainTab.CHANNELS, R.string.tab_apps, "com.dalvevan.lg.remote.presentation.channel.AppsFragment"),
        CAST(MainTab.CAST, R.string.tab_cast, "com.dalvevan.lg.remote.presentation.cast.CastFragment"),
        SETTING(MainTab.SETTINGS, R.string.tab_settings, "com.dalvevan.lg.remote.presentation.settings.SettingsFragment"),
    }

    enum class TabMode { STANDARD, CHROMECAST }

    /** A tab as the bar shows it. */
    data class TabEntry(val tab: Tab, val item: MainTabUiItem)

    /** The tabs offered now, in bar order. */
    val tabs = ArrayList<TabEntry>()

    /** The tab that [TabSelectionHandler] last selected; the bar draws [selectedTabState]. */
    var currentTabIndex = 0
    val selectedTabState = mutableIntStateOf(0)
    var tabSwitchCount = 0

    /** False while a tab shows a full-screen sub-page: the tab bar is hidden then. */
    val mainContainerVisible = mutableStateOf(true)

    val isMiniPlayCatLaserReady = mutableStateOf(false)

    var tabMode = TabMode.STANDARD
        private set

    /** A mode that arrived while [tabModeBlocker] held mode changes back; applied when it is cleared. */
    var pendingTabMode: TabMode? = null
    var tabModeBlocker: Any? = null
        set(value) {
            field = value
            if (value == null) pendingTabMode?.let { pendingTabMode = null; applyTabMode(it) }
        }

    var connected = false
        private set

    private var lastBackPressTime = 0L
    /** The tabs of [tabs] as the pager's adapter reads them. */
    private val pageTabs = ArrayList<MainTab>()
    private lateinit var pageAdapter: TabPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabs.addAll(entriesFor(TabMode.STANDARD))
        pageTabs.addAll(tabs.map { it.tab.mainTab })
        pageAdapter = TabPagerAdapter(this, pageTabs) { currentTabIndex }
        binding.viewPager.adapter = pageAdapter
        // Every page stays alive while another is shown.
        binding.viewPager.offscreenPageLimit = Tab.entries.size - 1
        binding.viewPager.registerOnPageChangeCallback(TabPageChangeCallback(this))
        // A connected Chromecast or DLNA device switches the tabs to Chromecast mode.
        lifecycleScope.launch { ObserveTabModeContinuation(this@MainActivity).observe() }
        binding.composeView.setContent {
            MainTabBar(
                tabs = tabs.map { it.item },
                selectedIndex = selectedTabState.intValue,
                enabled = mainContainerVisible.value,
                viewPager = binding.viewPager,
                onSelectTab = TabSelectionHandler.create(this),
                selectedEnabled = true,
            )
        }

        recordAppOpen()
        handleLaunchIntent(intent)
        // The paywall at launch: after the tutorial (its close routes to the guide-close or open-app
        // paywall) or at a plain open, when the paywall's rules let it open.
        if (savedInstanceState == null) {
            SubscribeActivity.launchIfEligible(this, if (intent.getBooleanExtra("PARAM_FROM_TUTORIAL", false)) SubscribeSource.Guide else SubscribeSource.OpenApp)
        }
        // The Play in-app update: a newer version is downloaded in the background and offered.
        UpdateHelper.checkUpdate(this)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With the exit native ad on, Back opens the exit dialog (as the older generation's
                // main screen does); its ad view's exit button ends the app.
                if (AdConfig2.isExitDeviceNativeAllowed()) {
                    val dialog = ExitNativeDialog()
                    if (!dialog.isVisible) {
                        dialog.show(supportFragmentManager, "")
                    }
                    return
                }
                // A second press within 2000 ms ends the process; the first shows a hint.
                if (System.currentTimeMillis() - lastBackPressTime <= 2000L) {
                    exitProcess(0)
                }
                lastBackPressTime = System.currentTimeMillis()
                Toast.makeText(this@MainActivity, getString(R.string.tap_again_to_exit), Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleLaunchIntent(intent)
    }

    private fun entriesFor(mode: TabMode): List<TabEntry> {
        val shown = if (mode == TabMode.CHROMECAST) listOf(Tab.CAST, Tab.SETTING) else Tab.entries
        return shown.map { TabEntry(it, MainTabUiItem(R.drawable.icon_main_tab_selected, R.drawable.icon_main_tab_unselected, getString(it.titleRes))) }
    }

    /** The fragment the pager holds for [tab], once the pager has created it. */
    fun findTabFragment(tab: Tab): Fragment? = supportFragmentManager.findFragmentByTag("f" + tab.mainTab.id)

    /** Offers the tabs of [mode], keeping the selected tab when it is still offered. */
    fun applyTabMode(mode: TabMode) {
        if (mode == tabMode) return
        val selected = tabs.getOrNull(currentTabIndex)?.tab
        tabMode = mode
        tabs.clear()
        tabs.addAll(entriesFor(mode))
        pageTabs.clear()
        pageTabs.addAll(tabs.map { it.tab.mainTab })
        pageAdapter.notifyDataSetChanged()
        val index = tabs.indexOfFirst { it.tab == selected }.coerceAtLeast(0)
        currentTabIndex = index
        selectedTabState.intValue = index
        binding.viewPager.setCurrentItem(index, false)
    }

    fun setConnected(connected: Boolean) {
        this.connected = connected
        // Without a connected TV there is no cast-only device, so every tab is offered again.
        if (!connected) applyTabMode(TabMode.STANDARD)
    }

    /** The device picker was closed; [connected] tells whether a TV is connected now. */
    fun onConnectDialogDismissed(connected: Boolean) {
        setConnected(connected)
    }

    /**
     * A start from the splash with the deeplink flag reports the open, with the days since the
     * last one.
     */
    fun handleLaunchIntent(intent: Intent?) {
        if (intent?.getBooleanExtra(ACE_DEEPLINK_KEY, false) == true) {
            val params = bundleOf("source" to "direct_open", "last_days_logon" to maxOf(0, LaunchStats.launchCount))
            AnalyticsManager.logEvent("brazil_seven_notopen_ace_open_app", params)
            TestEventLogger.logEvent(params, "brazil_seven_notopen_ace_open_app")
        }
    }

    /** Stores the day of this open, the open count and the first-open day in the launch statistics. */
    private fun recordAppOpen() {
        val store = LaunchStats.spUtils
        val today = (System.currentTimeMillis() / 86400000L).toInt()
        store.putInt(today, "SP_LAST_LOGON")
        store.putInt(store.preferences.getInt("SP_APP_OPEN_COUNT", 0) + 1, "SP_APP_OPEN_COUNT")
        // The default of -1 marks the key as unset, so the first-open day is written only once.
        if (store.preferences.getInt("SP_FIRST_OPEN_DAY", -1) < 0) {
            store.putInt(today, "SP_FIRST_OPEN_DAY")
        }
    }

    companion object {
        const val ACE_DEEPLINK_KEY = "PARAM_ACE_DEEPLINK"

        @JvmField
        var flags = 0
    }
}
