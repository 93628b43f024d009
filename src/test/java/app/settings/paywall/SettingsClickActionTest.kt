package app.settings.paywall

import testing.appRemoteConfig
import testing.putActivated
import ads.init.AdConfig2
import ads.init.RemoteFetchListener
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.StandInBillingClient
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import paywall.CastDeviceRegistry
import paywall.SubscriptionPeriod
import remote.market.config.ConfigManager
import remote.market.iap.IAPManager

/** The Settings Pro entry's direct-purchase flow, which the remote value "direct_sub" chooses over the paywall. */
@RunWith(RobolectricTestRunner::class)
class SettingsClickActionTest {
    private val app: LGApplication = ApplicationProvider.getApplicationContext()

    private fun remoteValues(values: JSONObject) {
        if (FirebaseApp.getApps(app).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.dalvevan.lg.remote.firebaseinitprovider")
        }
        ConfigManager.init(app, R.xml.remote_config_defaults, R.raw.remote_config_defaults_amazon)
        val remote = appRemoteConfig()
        remote.putActivated(values)
        RemoteFetchListener().onFetchResult(true)
    }

    @Before
    fun setUp() {
        AdConfig2.context = app
        StandInBillingClient.reset()
        IAPManager.init(app, CastDeviceRegistry.getInAppProductIds(), CastDeviceRegistry.getSubscriptionProductIds(), "YOUR_PLAY_LICENSE_PUBLIC_KEY")
    }

    private fun settings(): Pair<FragmentActivity, SettingsFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    @Test
    fun directSubBuysTheFirstProductWithoutThePaywall() {
        remoteValues(JSONObject().put("lg_remote_click_setting_pro_entry_flow", " Direct_Sub "))
        val (activity, fragment) = settings()
        SettingsClickAction(fragment, 1).invoke()
        // No paywall opens: the first offered product (the built-in config's "year3_trial") is
        // bought at once, and its context waits for the purchase result.
        assertNull(shadowOf(activity).nextStartedActivity)
        val pending = fragment.viewModel.pendingPurchase!!
        assertEquals(SubscriptionPeriod.ANNUAL, pending.type)
        assertFalse(pending.removeAds)

        // While that purchase runs, a second click starts nothing.
        fragment.viewModel.pendingPurchase = null
        SettingsClickAction(fragment, 1).invoke()
        assertNull(fragment.viewModel.pendingPurchase)
        assertEquals(true, fragment.viewModel.purchaseHandler.pending)
    }
}
