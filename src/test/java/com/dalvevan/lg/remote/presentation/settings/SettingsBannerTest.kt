package com.dalvevan.lg.remote.presentation.settings

import testing.appRemoteConfig
import testing.putActivated
import app.cast2.CastFacade
import ads.init.AdConfig2
import ads.init.ListenerRegistry
import ads.init.PromoManager
import ads.init.RemoteFetchListener
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.StandInBillingClient
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.dalvevan.lg.remote.presentation.common.view.LargeNativeAd
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.google.android.libraries.ads.mobile.sdk.common.StandInAdServer
import remote.market.config.ConfigManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import remote.common.tester.TestEventLogger
import org.junit.After
import org.junit.Before
import org.robolectric.annotation.Config
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import paywall.CastDeviceRegistry
import remote.market.iap.IAPManager
import testing.until

/**
 * The Settings tab's ad slots: the native ad with the stand-in's ad where the settings native ad is
 * on (the defaults); the banner instead where it is off and the settings banner on; neither where
 * both are off. Its own sandbox (the instrumented package makes one): Compose's main dispatcher is
 * bound to the first main-thread Choreographer of a sandbox.
 */
@RunWith(RobolectricTestRunner::class)
// Drawn with the native canvas, as the display draws the window.
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["com.dalvevan.lg.remote.presentation.settings"])
class SettingsBannerTest {
    /** This class runs in a sandbox of its own: its Application's media server must not keep the port. */
    @After
    fun stopMediaServer() {
        screens.forEach { it.pause().stop().destroy() }
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    private val app: LGApplication = ApplicationProvider.getApplicationContext()
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        StandInBillingClient.reset()
        IAPManager.init(app, CastDeviceRegistry.getInAppProductIds(), CastDeviceRegistry.getSubscriptionProductIds(), "YOUR_PLAY_LICENSE_PUBLIC_KEY")
        StandInAdServer.fill = true
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun remote(values: JSONObject) {
        val remote = appRemoteConfig()
        remote.putActivated(values)
        RemoteFetchListener().onFetchResult(true)
    }

    /** The views of the tab's window, drawn as the display draws it (Robolectric draws none). */
    private fun drawn(root: View): List<View> {
        testing.drawWindow(root)
        return views(root)
    }

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** The tab's banner. */
    private fun banner(root: View): BannerAdView? = drawn(root).filterIsInstance<BannerAdView>().firstOrNull()

    /** The tab's native ad, where it is shown. */
    private fun nativeAd(root: View): LargeNativeAd? = drawn(root).filterIsInstance<LargeNativeAd>().firstOrNull { it.isShown }

    /** The main screen's Settings tab, tapped in its tab bar. */
    private fun settingsTab(): View {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens.add(it) }.get()
        testing.tap(main.binding.root, main.getString(com.dalvevan.lg.remote.R.string.tab_settings))
        return main.findTabFragment(MainActivity.Tab.SETTING)!!.requireView()
    }

    @Test
    fun theSettingsNativeAdShowsTheStandInAdAndTheBannerWhereTheNativeAdIsOff() {
        // The defaults: the settings native ad is on.
        remote(JSONObject())
        // No other screen holds the ad slots (an earlier test's screen may have left its type).
        ListenerRegistry.currentType = null
        PromoManager.activeType = null
        val native = settingsTab()
        until("the settings native ad is filled") { nativeAd(native)?.binding?.nativeAd?.nativeAd != null }
        assertEquals("Ad", nativeAd(native)!!.binding!!.tvAdTitleHorizontal.text.toString())
        assertNull(banner(native))

        remote(JSONObject().put("lg_remote_enable_settings_native_ad", "false").put("lg_remote_enable_settings_banner_ad", "true"))
        val on = settingsTab()
        until("the settings banner is filled") { banner(on)?.binding?.bannerAdView?.childCount == 1 }
        assertEquals("Ad", (banner(on)!!.binding.bannerAdView.getChildAt(0) as TextView).text.toString())
        assertNull(nativeAd(on))

        remote(JSONObject().put("lg_remote_enable_settings_native_ad", "false").put("lg_remote_enable_settings_banner_ad", "false"))
        assertEquals(false, AdConfig2.settingsBannerEnabled)
        assertNull(banner(settingsTab()))
    }

    /** Names of the logged events that end with [kind] (the banner's event family first). */
    private fun logged(kind: String) = synchronized(TestEventLogger.lock) { TestEventLogger.events.map { it.id } }
        .filter { it.endsWith("_$kind") }

    @Test
    fun theShownBannerReportsItsImpressionAndClicksThroughTheAppsListener() {
        remote(JSONObject().put("lg_remote_enable_settings_native_ad", "false").put("lg_remote_enable_settings_banner_ad", "true"))
        ListenerRegistry.currentType = null
        PromoManager.activeType = null
        TestEventLogger.clear()
        val tab = settingsTab()
        until("the settings banner is filled") { banner(tab)?.binding?.bannerAdView?.childCount == 1 }
        // Drawn on screen: the stand-in reports the impression, and the listener counts it.
        until("the impression event") { logged("user_impression").isNotEmpty() }
        assertEquals(1, logged("user_impression").size)
        assertTrue(logged("user_click").isEmpty())

        banner(tab)!!.binding.bannerAdView.getChildAt(0).performClick()
        until("the click event") { logged("user_click").isNotEmpty() }

        // A slot whose view left the screen counts no more clicks.
        banner(tab)!!.visibility = View.GONE
        banner(tab)!!.binding.bannerAdView.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, logged("user_click").size)
    }
}
