package ads.init

import testing.appRemoteConfig
import testing.putActivated
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import testing.ComposeNodes
import com.android.billingclient.api.StandInBillingClient
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.presentation.common.dialog.AdLoadingDialog
import com.dalvevan.lg.remote.presentation.common.view.LargeNativeAd
import com.google.android.libraries.ads.mobile.sdk.common.StandInAdServer
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.json.JSONObject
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
import java.time.Duration

/**
 * Ad slots with the stand-in ad server: a native slot gets the placeholder ad while its screen
 * may show one and ads have network, and nothing on no fill; the interstitial at the Cast tab's
 * photo entry waits for the loading dialog, shows over the main screen, and its close opens the album;
 * with no fill the album opens at once.
 */
@RunWith(RobolectricTestRunner::class)
class AdSlotsTest {
    private val app: LGApplication = androidx.test.core.app.ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        if (FirebaseApp.getApps(app).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.dalvevan.lg.remote.firebaseinitprovider")
        }
        ConfigManager.init(app, R.xml.remote_config_defaults, R.raw.remote_config_defaults_amazon)
        fetched(JSONObject())
        AdConfig2.context = app
        StandInBillingClient.reset()
        IAPManager.init(app, CastDeviceRegistry.getInAppProductIds(), CastDeviceRegistry.getSubscriptionProductIds(), "YOUR_PLAY_LICENSE_PUBLIC_KEY")
        AdConfig2.adsDisabled = false
        AdConfig2.networkFailureCount = 0
        StandInAdServer.fill = true
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun fetched(values: JSONObject) {
        val remote = appRemoteConfig()
        remote.putActivated(values)
        RemoteFetchListener().onFetchResult(true)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aNativeSlotShowsThePlaceholderWhileItsScreenMayShowOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val slot = LargeNativeAd(activity, null)
        activity.setContentView(slot)
        PromoManager.setEnabled(PlayerType.SETTING, true)
        PromoController.show(PlayerType.SETTING) { slot.setNativeAd(it) }
        idle()
        val binding = slot.binding!!
        assertNotNull(binding.nativeAd.nativeAd)
        assertEquals("Ad", binding.tvAdTitleHorizontal.text.toString())
        assertEquals(1, binding.nativeAdMediaHorizontal.childCount)

        // The screen left: its slot is refused and a later load is kept, not delivered.
        PromoManager.setEnabled(PlayerType.SETTING, false)
        val none = LargeNativeAd(activity, null)
        PromoController.getState(PlayerType.SETTING).ad = null
        PromoController.show(PlayerType.SETTING) { none.setNativeAd(it) }
        idle()
        assertNull(none.binding!!.nativeAd.nativeAd)

        // No fill: the screen's callback waits, nothing shows.
        PromoManager.setEnabled(PlayerType.REMOTE, true)
        StandInAdServer.fill = false
        val empty = LargeNativeAd(activity, null)
        PromoController.show(PlayerType.REMOTE) { empty.setNativeAd(it) }
        idle()
        assertNull(empty.binding!!.nativeAd.nativeAd)
        assertFalse(PromoController.getState(PlayerType.REMOTE).requested)
        PromoManager.setEnabled(PlayerType.REMOTE, false)
    }

    @Test
    fun anInterstitialShowsAtItsPlacementAndItsCloseReturnsToTheFlow() {
        // The Cast tab of the app's main screen, with the phone's media readable.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ComposeNodes(main.binding.root).click(main.getString(R.string.tab_cast))
        idle()
        val cast = ComposeNodes((main.findTabFragment(MainActivity.Tab.CAST) as CastFragment).requireView())
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        fun openedBrowser() = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .any { it.intent.component?.className == MediaBrowseActivity::class.java.name }
        openedBrowser()
        fun dialogsShown() = ShadowDialog.getShownDialogs().filter { it.isShowing }

        // No fill: the album opens at once and no dialog stays open.
        StandInAdServer.fill = false
        InterstitialAdManager.preload()
        idle()
        cast.click("Photo cast")
        assertTrue(openedBrowser())
        assertEquals(emptyList<Any>(), dialogsShown())

        StandInAdServer.fill = true
        InterstitialAdManager.preload()
        idle()
        assertNotNull(InterstitialAdManager.interstitialAd?.interstitialAd)

        // The photo entry's placement (MirrorImage): the loading dialog, then the ad over the tab;
        // the album opens only when the ad is closed.
        cast.click("Photo cast")
        assertTrue(main.supportFragmentManager.findFragmentByTag("AdLoadingDialog") is AdLoadingDialog)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val ad = ShadowDialog.getLatestDialog()
        assertEquals(listOf(ad), dialogsShown())
        assertTrue(InterstitialAdManager.isAdShowing())
        assertFalse(openedBrowser())
        ad.dismiss()
        idle()
        assertTrue(openedBrowser())
        assertFalse(InterstitialAdManager.isAdShowing())
        assertEquals(emptyList<Any>(), dialogsShown())

        // The switch off: the album opens at once, with no dialog and no ad.
        fetched(JSONObject().put("lg_remote_enable_photo_album_interstitial_ad", "false"))
        InterstitialAdManager.preload()
        idle()
        cast.click("Photo cast")
        assertTrue(openedBrowser())
        assertFalse(InterstitialAdManager.isAdShowing())
    }

    @Test
    fun failedInterstitialLoadsRetrySoonThenCountOneFailureAndTheCapStopsFurtherLoads() {
        fetched(JSONObject().put("lg_remote_single_interstitial_load_time_ad", "3")
            .put("lg_remote_failed_interstitial_position_number_ad", "1"))
        InterstitialAdManager.interstitialAd = null
        InterstitialAdManager.isLoading = false
        InterstitialAdManager.retryCount = 0
        AdConfig2.failedInterstitialCount = 0
        StandInAdServer.fill = false
        val asked = { StandInAdServer.requests["interstitial"] ?: 0 }
        val before = asked()
        val looper = shadowOf(Looper.getMainLooper())

        // The first two failures retry after 3 s without counting; the third counts one failure.
        InterstitialAdManager.preload()
        idle()
        assertEquals(0, AdConfig2.failedInterstitialCount)
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(0, AdConfig2.failedInterstitialCount)
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(3, asked() - before)
        assertEquals(1, AdConfig2.failedInterstitialCount)
        assertFalse(AdConfig2.isInterstitialNetworkAvailable())

        // At the cap every placement is off: the 15 s retry asks for nothing, even with fill back.
        StandInAdServer.fill = true
        looper.idleFor(Duration.ofSeconds(16))
        assertEquals(3, asked() - before)
        assertNull(InterstitialAdManager.interstitialAd)
        var returned = 0
        InterstitialAdManager.showAd(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), AdPlacement.MirrorImage) { returned++ }
        assertEquals(1, returned)
        assertFalse(InterstitialAdManager.isAdShowing())
        AdConfig2.failedInterstitialCount = 0
    }
}
