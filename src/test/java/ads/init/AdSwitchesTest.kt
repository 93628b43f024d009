package ads.init

import testing.appRemoteConfig
import testing.putActivated
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.solvaro.TimerRegistry
import com.android.billingclient.api.StandInBillingClient
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import paywall.CastDeviceRegistry
import remote.market.config.ConfigManager
import remote.market.iap.IAPManager

/**
 * The ad switches as the app sets them: packaged remote-config defaults, a fetched value through
 * the app's fetch listener, the failure caps and the native slots' refresh.
 */
@RunWith(RobolectricTestRunner::class)
class AdSwitchesTest {
    private val app: LGApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        if (FirebaseApp.getApps(app).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.dalvevan.lg.remote.firebaseinitprovider")
        }
        ConfigManager.init(app, R.xml.remote_config_defaults, R.raw.remote_config_defaults_amazon)
        fetched(JSONObject())
        AdConfig2.context = app
        unpaid()
        AdConfig2.adsDisabled = false
        AdConfig2.failedInterstitialCount = 0
        AdConfig2.networkFailureCount = 0
        // A validated network, as the ad gates require.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** The failure caps stay with the sandbox: later tests start with none. */
    @After
    fun tearDown() {
        AdConfig2.failedInterstitialCount = 0
        AdConfig2.networkFailureCount = 0
    }

    /** Remote values as a fetch activates them, then handed to the app's fetch listener. */
    private fun fetched(values: JSONObject) {
        val remote = appRemoteConfig()
        remote.putActivated(values)
        RemoteFetchListener().onFetchResult(true)
    }

    @Test
    fun aFetchedSwitchTurnsOneNativeSlotOffAndItsTimerStops() {
        assertTrue(AdConfig2.isMirrorNativeAllowed() && AdConfig2.isCastNativeAllowed())
        fetched(JSONObject().put("lg_remote_enable_mirror_native_ad", "false"))
        assertFalse(AdConfig2.isMirrorNativeAllowed())
        assertTrue(AdConfig2.isCastNativeAllowed())

        // A native slot's refresh timer restarts only where its switch is on.
        TimerRegistry.startTimer(PlayerType.MIRROR) {}
        TimerRegistry.startTimer(PlayerType.CAST) {}
        TimerRegistry.restartTimer(PlayerType.MIRROR)
        TimerRegistry.restartTimer(PlayerType.CAST)
        assertEquals(setOf(PlayerType.CAST), TimerRegistry.activeTypes.toSet())
        TimerRegistry.stopTimer(PlayerType.CAST)

        // A failed fetch leaves the switches as they were.
        RemoteFetchListener().onFetchResult(false)
        assertFalse(AdConfig2.remoteConfigFetched)
        assertFalse(AdConfig2.isMirrorNativeAllowed())
    }

    @Test
    fun aTimerStoppedWhilePausedStaysStoppedWhenThePausedOnesResume() {
        TimerRegistry.startTimer(PlayerType.CAST) {}
        TimerRegistry.restartTimer(PlayerType.CAST)
        TimerRegistry.cancelExcept(PlayerType.SEARCH)
        TimerRegistry.stopTimer(PlayerType.CAST)
        TimerRegistry.resumeAll()
        assertFalse(PlayerType.CAST in TimerRegistry.activeTypes)
        TimerRegistry.stopTimer(PlayerType.SEARCH)
    }

    @Test
    fun failureCapsStopInterstitialsAndNativesButNotBanners() {
        // Threshold 0 (the default) leaves the interstitial cap off.
        AdConfig2.failedInterstitialCount = 50
        assertTrue(AdConfig2.isInterstitialNetworkAvailable())
        fetched(JSONObject().put("lg_remote_failed_interstitial_position_number_ad", "3"))
        AdConfig2.failedInterstitialCount = 2
        assertTrue(AdConfig2.isConnectSuccessInterstitialEnabled())
        AdConfig2.failedInterstitialCount = 3
        assertFalse(AdConfig2.isConnectSuccessInterstitialEnabled())

        // Natives stop at the sixth network failure; banners do not count failures.
        AdConfig2.networkFailureCount = 5
        assertTrue(AdConfig2.isSearchNativeAllowed())
        AdConfig2.networkFailureCount = 6
        assertFalse(AdConfig2.isSearchNativeAllowed())
        assertTrue(AdConfig2.isAlbumSecondBannerAllowed())
    }

    @Test
    fun groupKeyedValuesFallBackToTheNormalEntry() {
        assertEquals(0, AdConfig2.clickChannelInterstitialValue())
        fetched(JSONObject().put("lg_remote_enable_click_channel_interstitial_ad", """{"normal": 3}"""))
        assertEquals(3, AdConfig2.clickChannelInterstitialValue())
        app.getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE).edit().putString("v2_1_5_paywall_group", "no_such_group").commit()
        assertEquals(3, AdConfig2.clickChannelInterstitialValue())
    }

    /** A fresh store and billing client: no purchase is known. */
    private fun unpaid() {
        StandInBillingClient.reset()
        IAPManager.init(app, CastDeviceRegistry.getInAppProductIds(), CastDeviceRegistry.getSubscriptionProductIds(), "YOUR_PLAY_LICENSE_PUBLIC_KEY")
    }
}
