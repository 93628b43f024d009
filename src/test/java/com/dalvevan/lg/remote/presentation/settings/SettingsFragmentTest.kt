package com.dalvevan.lg.remote.presentation.settings

import testing.appRemoteConfig
import testing.putActivated
import ads.init.AdConfig2
import ads.init.RecommendAppRegistry
import ads.init.RemoteFetchListener
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.cast.devices.ConnectedDeviceHolder
import app.device.DeviceStatus
import app.feedback.FeedbackUrlBuilder
import app.settings.ui.PRIVACY_POLICY_URL
import app.settings.ui.TERMS_OF_USE_URL
import com.android.billingclient.api.StandInBillingClient
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.feature.channel.apps.AppCache
import com.dalvevan.lg.remote.feature.channel.apps.AppFavorite
import com.dalvevan.lg.remote.presentation.common.view.RateUsDialog
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import device.model.ConnectionEvent.ConnectionState
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.cast2.CastFacade
import paywall.CastDeviceRegistry
import remote.market.config.ConfigManager
import remote.market.iap.IAPManager
import testing.ComposeNodes
import testing.WebOsTvHub
import testing.until

/**
 * The Settings tab of the app's main screen, unpaid, with the stand-in webOS TV connected. A sandbox of
 * its own, as Compose screens have: in a shared one, the rows that onResume adds (the recommended
 * apps) were not redrawn after an earlier class's Compose screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["settings.fragment.test"])
class SettingsFragmentTest {
    private val app: LGApplication = ApplicationProvider.getApplicationContext()
    private lateinit var hub: WebOsTvHub

    @Before
    fun setUp() {
        if (FirebaseApp.getApps(app).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.dalvevan.lg.remote.firebaseinitprovider")
        }
        ConfigManager.init(app, R.xml.remote_config_defaults, R.raw.remote_config_defaults_amazon)
        val remote = appRemoteConfig()
        val order = "[\"com.dalvevan.roku.remote\",\"not.listed\"]"
        remote.putActivated(JSONObject().put("lg_remote_settings_promotion_order", order))
        until("the promotion order") { ConfigManager.getString("lg_remote_settings_promotion_order") == order }
        RemoteFetchListener().onFetchResult(true)
        AdConfig2.context = app
        StandInBillingClient.reset()
        IAPManager.init(app, CastDeviceRegistry.getInAppProductIds(), CastDeviceRegistry.getSubscriptionProductIds(), "YOUR_PLAY_LICENSE_PUBLIC_KEY")
        // A connected TV also loads its apps (the Apps tab's loader) into these stores.
        AppCache.database = Room.inMemoryDatabaseBuilder(app, AppCache.AppDatabase::class.java).build()
        AppFavorite.database = Room.inMemoryDatabaseBuilder(app, AppFavorite.FavoriteDatabase::class.java).build()
        hub = WebOsTvHub().start(joinApp = true)
    }

    @After
    fun tearDown() {
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        hub.stop()
        // This class runs in a sandbox of its own: its Application's media server must not keep the port.
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    @Test
    fun theTabShowsItsRowsOpensTheirPagesAndDisconnectsTheTv() {
        // The TV is paired; the app's own connection manager publishes it as the shown TV.
        hub.connect()
        val device = hub.device
        until("the shown TV") { ConnectedDeviceHolder.isConnected() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ComposeNodes(activity.binding.root).click(activity.getString(R.string.tab_settings))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = ComposeNodes(activity.findTabFragment(MainActivity.Tab.SETTING)!!.requireView())
        fun opened(): String = shadowOf(activity).nextStartedActivity.data.toString()

        // Unpaid: the Pro entry; the TV with its disconnect; the fixed rows; only the listed app; the version.
        val rows = screen.texts()
        for (row in listOf("No ads", device.name, "Disconnect the device", "Rate us", "Contact us", "Privacy policy", "Terms of use")) {
            assertTrue("$row in $rows", row in rows)
        }
        assertTrue("Version 2.0.5 in $rows", "Version 2.0.5" in rows)

        screen.click("Privacy policy")
        assertEquals(PRIVACY_POLICY_URL, opened())
        screen.click("Terms of use")
        assertEquals(TERMS_OF_USE_URL, opened())
        screen.click("Contact us")
        assertEquals(FeedbackUrlBuilder.buildFeedbackUrl(), opened())
        // The listed app that is not installed opens its store page.
        assertTrue("Roku in $rows", "Roku" in rows)
        screen.click("Roku")
        assertEquals(RecommendAppRegistry.storeLinks["com.dalvevan.roku.remote"], opened())
        screen.click("Rate us")
        assertTrue(activity.supportFragmentManager.findFragmentByTag("RateUsDialog") is RateUsDialog)

        screen.click("Disconnect the device")
        hub.waitFor("DISCONNECTED") { hub.device.status == DeviceStatus.DISCONNECTED }
        // The rows drop the TV and its disconnect.
        until("the rows without the TV") { screen.texts().none { it == device.name || it == "Disconnect the device" } }
    }
}
