package ads.init

import testing.appRemoteConfig
import testing.putActivated
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.StandInBillingClient
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.presentation.shell.SplashActivity
import com.google.android.libraries.ads.mobile.sdk.common.StandInAdServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import paywall.CastDeviceRegistry
import remote.market.config.ConfigManager
import remote.market.iap.IAPManager
import testing.until
import java.time.Duration

/**
 * The splash's ads from the app's start: the open banner shows the stand-in's ad where its switch
 * is on and nothing where it is off; the app-open ad shows over the splash and the start goes on
 * when it closes.
 */
@RunWith(RobolectricTestRunner::class)
class SplashAdsTest {
    private val app: LGApplication = androidx.test.core.app.ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandInBillingClient.reset()
        IAPManager.init(app, CastDeviceRegistry.getInAppProductIds(), CastDeviceRegistry.getSubscriptionProductIds(), "YOUR_PLAY_LICENSE_PUBLIC_KEY")
        StandInAdServer.fill = true
        StandInAdServer.requests.clear()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After
    fun tearDown() {
        ConsentLauncher.interstitialShowing = false
        ConsentLauncher.failureCount = 0
        ConsentLauncher.failureRounds = 0
    }

    /** Remote values as a fetch would activate them; the splash reads them when its wait ends. */
    private fun remote(values: JSONObject) {
        appRemoteConfig().putActivated(values)
    }

    /** The splash past its wait for remote config (whose fetch fails here). */
    private fun splash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ConfigManager.getConfigWaitTimeoutMs() + 100))
        return splash
    }

    @Test
    fun theOpenBannerShowsTheStandInAdWhereItsSwitchIsOnAndNothingWhereOff() {
        remote(JSONObject().put("lg_remote_enable_open_banner_ad", "true"))
        val on = splash()
        val banner = on.binding.bannerAd
        until("the banner is filled") { banner.binding.bannerAdView.childCount == 1 }
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Ad", (banner.binding.bannerAdView.getChildAt(0) as TextView).text.toString())
        assertEquals(1, StandInAdServer.requests["banner"])

        // No fill: the slot folds away and shows nothing.
        StandInAdServer.fill = false
        AdConfig2.connectSuccessAd.value.viewStates.entries.clear()
        val empty = splash()
        until("the failed slot folds") { empty.binding.bannerAd.binding.adLoading.visibility == View.GONE }
        assertEquals(0, empty.binding.bannerAd.binding.bannerAdView.childCount)

        remote(JSONObject().put("lg_remote_enable_open_banner_ad", "false"))
        StandInAdServer.requests.clear()
        val off = splash()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, off.binding.bannerAd.visibility)
        assertEquals(0, off.binding.bannerAd.binding.bannerAdView.childCount)
        assertNull(StandInAdServer.requests["banner"])
    }

    @Test
    fun theAppOpenAdShowsOverTheSplashAndItsCloseOpensTheNextScreen() {
        remote(JSONObject().put("lg_remote_enable_app_open_ad", "true"))
        val splash = splash()
        until("the app-open ad shows") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ConsentLauncher.interstitialShowing)
        assertNull(shadowOf(splash).nextStartedActivity)
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ConsentLauncher.interstitialShowing)
        assertTrue(ConsentLauncher.dismissedFirst)
        assertNotNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun aFailedAppOpenLoadIsReportedOnceAndRetriedTwiceBeforeTheRoundEnds() {
        remote(JSONObject().put("lg_remote_enable_app_open_ad", "true"))
        AdConfig2.refreshRemoteConfig()
        StandInAdServer.fill = false
        val heard = mutableListOf<Boolean>()
        ConsentLauncher.launch(ConsentLauncher.RequestPriority.DEFAULT) { heard.add(it) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(listOf(false), heard)
        assertEquals(3, StandInAdServer.requests["app_open"])
        assertEquals(1, ConsentLauncher.failureRounds)
        assertEquals(0, ConsentLauncher.failureCount)

        // With no ad ready, the next step runs at once.
        var next = 0
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ConsentLauncher.LaunchDispatcher.launch(activity, ConsentLauncher.RequestPriority.DEFAULT) { next++ }
        assertEquals(1, next)
    }
}
