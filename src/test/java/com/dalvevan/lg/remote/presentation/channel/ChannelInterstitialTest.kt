package com.dalvevan.lg.remote.presentation.channel

import testing.appRemoteConfig
import testing.putActivated
import ads.init.AdConfig2
import ads.init.InterstitialAdManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.cast.devices.ConnectedDeviceHolder
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.feature.channel.apps.AppCache
import com.dalvevan.lg.remote.feature.channel.apps.AppFavorite
import com.dalvevan.lg.remote.presentation.common.dialog.AdLoadingDialog
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.google.android.libraries.ads.mobile.sdk.common.StandInAdServer
import device.model.ConnectionEvent
import device.model.DeviceItem
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.ComposeNodes
import testing.WebOsTvHub

/**
 * The Apps tab's channel interstitial: each Nth app launch, N the paywall group's
 * lg_remote_enable_click_channel_interstitial_ad value. A sandbox of its own: the tab's Compose
 * list needs the sandbox's first Choreographer.
 */
@RunWith(RobolectricTestRunner::class)
// Drawn with the native canvas, as the display draws the window.
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["com.dalvevan.lg.remote.presentation.channel.interstitial"])
class ChannelInterstitialTest {
    private val context: LGApplication = ApplicationProvider.getApplicationContext()
    private val hub = WebOsTvHub().start()

    @After
    fun tearDown() {
        appRemoteConfig().putActivated(JSONObject())
        ConnectedDeviceHolder.setConnection(null, ConnectionEvent.ConnectionState.DISCONNECTED)
        hub.stop()
        AppCache.database.close()
        AppFavorite.database.close()
        app.cast2.CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    @Test
    fun theChannelInterstitialShowsOnEachNthLaunchThatTheGroupsValueNames() {
        AdConfig2.context = context
        AppCache.database = Room.databaseBuilder(context, AppCache.AppDatabase::class.java, "app.db").build()
        AppFavorite.database = Room.databaseBuilder(context, AppFavorite.FavoriteDatabase::class.java, "favorite.db").build()
        // Every second launch, for the normal group; ads have a validated network and a fill.
        appRemoteConfig().putActivated(JSONObject().put("lg_remote_enable_click_channel_interstitial_ad", """{"normal":2}"""))
        hub.waitFor("the remote value") { AdConfig2.clickChannelInterstitialValue() == 2 }
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        StandInAdServer.fill = true
        InterstitialAdManager.preload()
        hub.waitFor("the interstitial") { InterstitialAdManager.interstitialAd?.interstitialAd != null }
        AppsFragment.launchCount = 0

        hub.connect()
        val device = hub.device
        ConnectedDeviceHolder.setConnection(DeviceItem(device.name, device.id, "127.0.0.1",
            ConnectionEvent.ConnectionState.CONNECTED, device), ConnectionEvent.ConnectionState.CONNECTED)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ComposeNodes(activity.binding.root).click(activity.getString(com.dalvevan.lg.remote.R.string.tab_apps))
        val fragment = activity.findTabFragment(MainActivity.Tab.CHANNEL) as AppsFragment
        hub.waitFor("the app list") { fragment.uiState.value.apps.size == 3 }
        val screen = ComposeNodes(fragment.requireView())
        val loading = { activity.supportFragmentManager.findFragmentByTag("AdLoadingDialog") }

        screen.click("YouTube")
        hub.waitFor("the first launch") { hub.tv.foregroundApp == "youtube.leanback.v4" }
        assertNull(loading())
        // The second launch: the interstitial's loading dialog, then the ad.
        screen.click("Netflix")
        assertTrue(loading() is AdLoadingDialog)
    }
}
