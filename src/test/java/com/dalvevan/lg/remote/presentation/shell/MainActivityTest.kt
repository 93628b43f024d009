package com.dalvevan.lg.remote.presentation.shell

import testing.appRemoteConfig
import testing.putActivated
import ads.init.InterstitialAdManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import app.cast.devices.ConnectedDeviceHolder
import app.connect.device.DeviceBrand
import app.device.HubDevice
import app.device.DeviceStatus
import com.dalvevan.lg.remote.infra.util.PremiumGate
import device.model.ConnectionEvent.ConnectionState
import device.model.DeviceItem
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.common.dialog.AdLoadingDialog
import com.google.android.libraries.ads.mobile.sdk.common.StandInAdServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import testing.until

/** The main screen's four tabs, their pages with no TV connected, the Chromecast mode and Back. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun theFourTabsOpenTheirPagesAndBackAsksForASecondPress() {
        // No TV is connected (an earlier test of this process may have left one in the hub).
        app.cast3.UniversalDeviceManager.devices.clear()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(MainActivity.Tab.REMOTE, MainActivity.Tab.CHANNEL, MainActivity.Tab.CAST, MainActivity.Tab.SETTING),
            main.tabs.map { it.tab })

        // The Remote tab, selected at the start, is entered; each tap in the bar leaves the shown
        // tab (its ad slot off) and enters the tapped one.
        assertTrue(ads.init.PromoManager.isEnabled(ads.init.PlayerType.REMOTE))
        val bar = testing.ComposeNodes(main.binding.root)
        bar.click(main.getString(R.string.tab_apps))
        assertEquals(1, main.selectedTabState.intValue)
        assertTrue((main.findTabFragment(MainActivity.Tab.CHANNEL) as com.dalvevan.lg.remote.presentation.channel.AppsFragment).isTabSelected)
        assertTrue(!ads.init.PromoManager.isEnabled(ads.init.PlayerType.REMOTE))
        bar.click(main.getString(R.string.tab_cast))
        assertEquals(2, main.binding.viewPager.currentItem)
        assertTrue(ads.init.ListenerRegistry.isRegistered(ads.init.PlayerType.CAST))
        assertTrue(!(main.findTabFragment(MainActivity.Tab.CHANNEL) as com.dalvevan.lg.remote.presentation.channel.AppsFragment).isTabSelected)
        // The Cast tab shows its own page.
        assertTrue(main.findTabFragment(MainActivity.Tab.CAST) is com.dalvevan.lg.remote.presentation.cast.CastFragment)

        // A cast-only device keeps Cast and Settings, and the selected Cast tab stays selected.
        main.applyTabMode(MainActivity.TabMode.CHROMECAST)
        assertEquals(listOf(MainActivity.Tab.CAST, MainActivity.Tab.SETTING), main.tabs.map { it.tab })
        assertEquals(0, main.selectedTabState.intValue)
        // With the TV gone, every tab is offered again.
        main.setConnected(false)
        assertEquals(4, main.tabs.size)
        assertEquals(2, main.selectedTabState.intValue)

        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(main.getString(R.string.tap_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertTrue(!main.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun aConnectedChromecastSwitchesTheTabsToChromecastMode() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        fun connect(brand: DeviceBrand) = ConnectedDeviceHolder.setConnection(DeviceItem("TV", "tv-$brand", "192.0.2.20",
            ConnectionState.CONNECTED, HubDevice("tv-$brand", "192.0.2.20", "TV", DeviceStatus.CONNECTED, Any(), brand)), ConnectionState.CONNECTED)
        try {
            connect(DeviceBrand.LG_WEBOS)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(4, main.tabs.size)
            connect(DeviceBrand.CHROMECAST)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(MainActivity.Tab.CAST, MainActivity.Tab.SETTING), main.tabs.map { it.tab })
            // While the device picker is shown and a blocker holds changes back, the mode waits.
            PremiumGate.paywallShown = true
            main.tabModeBlocker = Any()
            ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(MainActivity.TabMode.CHROMECAST, main.tabMode)
            main.tabModeBlocker = null
            assertEquals(4, main.tabs.size)
        } finally {
            PremiumGate.paywallShown = false
            ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun theThirdTabSwitchShowsTheInterstitialWhereTheGroupAllowsIt() {
        val remote = appRemoteConfig()
        fun config(values: JSONObject) = remote.putActivated(values)
        config(JSONObject().put("lg_remote_enable_three_tab_ad", """{"normal":true}"""))
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        until("the group's switch") { ads.init.AdConfig2.isThreeTabAdAllowed() }
        StandInAdServer.fill = true
        InterstitialAdManager.preload()
        until("the interstitial") { InterstitialAdManager.interstitialAd?.interstitialAd != null }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        try {
            val bar = testing.ComposeNodes(main.binding.root)
            fun loading() = main.supportFragmentManager.findFragmentByTag("AdLoadingDialog")
            bar.click(main.getString(R.string.tab_apps))
            bar.click(main.getString(R.string.tab_cast))
            assertEquals(null, loading())
            bar.click(main.getString(R.string.tab_settings))
            assertTrue(loading() is AdLoadingDialog)
        } finally {
            config(JSONObject())
            InterstitialAdManager.interstitialAd = null
            InterstitialAdManager.adShowing = false
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun eachOpenIsCountedAndTheFirstOpenDayKept() {
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        val stats = app.analytics.LaunchStats.spUtils.preferences
        assertEquals(2, stats.getInt("SP_APP_OPEN_COUNT", 0))
        val today = (System.currentTimeMillis() / 86400000L).toInt()
        assertEquals(today, stats.getInt("SP_FIRST_OPEN_DAY", -1))
        assertEquals(today, stats.getInt("SP_LAST_LOGON", -1))
    }
}
