package com.dalvevan.lg.remote.presentation.shell

import testing.appRemoteConfig
import testing.putActivated
import ads.init.RemoteFetchListener
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.cast3.UniversalDeviceManager
import com.android.billingclient.api.StandInBillingClient
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.presentation.common.view.ExitNativeDialog
import com.google.android.libraries.ads.mobile.sdk.common.StandInAdServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import app.solvaro.TimerRegistry
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import paywall.CastDeviceRegistry
import remote.market.iap.IAPManager
import testing.until

/** Back on the main screen: the exit dialog with its native ad where the exit ad is on, else the second-press hint. */
@RunWith(RobolectricTestRunner::class)
class ExitDialogTest {
    private val app: LGApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandInBillingClient.reset()
        IAPManager.init(app, CastDeviceRegistry.getInAppProductIds(), CastDeviceRegistry.getSubscriptionProductIds(), "YOUR_PLAY_LICENSE_PUBLIC_KEY")
        StandInAdServer.fill = true
        UniversalDeviceManager.devices.clear()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** The main screen's tabs started their native-ad timers; later tests start with none. */
    @After
    fun tearDown() {
        TimerRegistry.activeTypes.clear()
        TimerRegistry.pausedTypes.clear()
    }

    private fun remote(values: JSONObject) {
        appRemoteConfig().putActivated(values)
        RemoteFetchListener().onFetchResult(true)
    }

    @Test
    fun backOpensTheExitDialogWithItsNativeAdWhereTheExitAdIsOnAndAsksForASecondPressWhereOff() {
        remote(JSONObject().put("lg_remote_exit_device_native_ad", "true"))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<ExitNativeDialog>().single()
        val adView = dialog.binding!!.nativeAdExit
        until("the exit ad is shown") { adView.binding?.nativeAd?.nativeAd != null }
        assertEquals(View.VISIBLE, adView.visibility)
        assertEquals("Ad", adView.binding!!.tvNativeAdHorizontalTitle.text.toString())
        assertTrue(!main.isFinishing)

        // Closed, the dialog gives its placement up; with the exit ad off, Back asks for a second press.
        dialog.dismissNow()
        remote(JSONObject().put("lg_remote_exit_device_native_ad", "false"))
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(main.supportFragmentManager.fragments.filterIsInstance<ExitNativeDialog>().singleOrNull())
        assertEquals(main.getString(R.string.tap_again_to_exit), ShadowToast.getTextOfLatestToast())
        controller.pause().stop().destroy()
    }
}
