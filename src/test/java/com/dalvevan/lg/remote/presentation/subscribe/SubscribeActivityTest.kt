package com.dalvevan.lg.remote.presentation.subscribe

import testing.appRemoteConfig
import testing.putActivated
import android.app.Activity
import android.content.Intent
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import app.analytics.LaunchStats
import billing.PaidFeature
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.StandInBillingClient
import com.dalvevan.lg.remote.infra.util.PremiumGate
import app.billing.AppLogger
import app.billing.ConfigCache
import app.billing.RemoteConfig
import app.cast.devices.ConnectedDeviceHolder
import app.connect.device.DeviceBrand
import app.device.HubDevice
import app.device.DeviceStatus
import device.model.ConnectionEvent.ConnectionState
import device.model.DeviceItem
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.json.JSONObject
import paywall.CastDeviceRegistry
import remote.market.config.ConfigManager
import remote.market.iap.IAPManager
import remote.market.iap.PurchaseResult
import subscription.SubscribeSource
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import testing.ComposeNodes
import testing.until

/**
 * The paywall from the app's start: MainActivity opens it, it lists the products with the
 * stand-in store's prices, a purchase attempt ends unpaid and the gates stay closed, closing it
 * (main plan, then the offer) returns to the app; a purchase the store returns counts only when
 * its signature verifies.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, as Compose screens have: the main screens that earlier tests leave open keep
// following the connected TV.
@Config(instrumentedPackages = ["subscribe.test"])
class SubscribeActivityTest {

    private val remoteValues = JSONObject()

    /** Sets remote values as a fetch would activate them, and waits until the app reads them. */
    private fun remote(vararg values: Pair<String, String>) {
        for ((key, value) in values) remoteValues.put(key, value)
        val config = appRemoteConfig()
        config.putActivated(JSONObject(remoteValues.toString()))
        until("remote values") { values.all { (key, value) -> ConfigManager.getString(key) == value } }
        // The gates read the snapshot that the splash's close takes; it is taken again, as the
        // app's next start does.
        ConfigCache::class.java.getDeclaredField("values").apply { isAccessible = true }.set(AppLogger.value, null)
        RemoteConfig.Prefetcher.prefetch()
    }

    /** The channel gate of the Apps tab, with a TV connected (the gate asks for one first). */
    private fun channelGate(main: MainActivity): Boolean {
        ConnectedDeviceHolder.setConnection(DeviceItem("TV", "tv", "192.0.2.20", ConnectionState.CONNECTED,
            HubDevice("tv", "192.0.2.20", "TV", DeviceStatus.CONNECTED, Any(), DeviceBrand.LG_WEBOS)), ConnectionState.CONNECTED)
        try {
            return PremiumGate.checkPurchase(main, PaidFeature.CHANNEL, SubscribeSource.Apps)
        } finally {
            ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        }
    }

    @Before
    fun setUp() {
        StandInBillingClient.reset()
        SubscribeActivity.activeLaunchToken = null
        LaunchStats.launchCount = 0
        // The channel gate switched on for every group.
        remote("lg_remote_enable_channel" to """{"normal":true}""")
    }

    /** The remote values go back to none, for the tests that run after these in this process. */
    @After
    fun tearDown() {
        val keys = remoteValues.keys().asSequence().toList()
        keys.forEach { remoteValues.remove(it) }
        remote()
        until("remote values cleared") { keys.all { ConfigManager.getString(it) == "" } }
    }

    /** Starts the app's main screen; returns it and the paywall it opened, with the prices in. */
    private fun openFromStart(): Pair<MainActivity, SubscribeActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(SubscribeActivity::class.java.name, started.intent.component?.className)
        assertEquals(SubscribeSource.OpenApp, started.intent.getSerializableExtra("source"))
        val paywall = Robolectric.buildActivity(SubscribeActivity::class.java, started.intent).setup().get()
        until("prices") { CastDeviceRegistry.toProduct("year3_trial").storeInfo != null }
        return main to paywall
    }

    private fun buyLabel(screen: ComposeNodes) = listOf("Start free trial", "Continue").first { it in screen.texts() }

    @Test
    fun theStartOpensThePaywallWhoseAttemptEndsUnpaidAndWhoseCloseReturnsToTheApp() {
        val (main, paywall) = openFromStart()
        val screen = ComposeNodes(paywall.window.decorView)
        val texts = screen.texts()
        for (text in listOf("Upgrade to Pro", "Monthly", "Yearly", "Lifetime", "$4.99", "$9.99")) {
            assertTrue("$text in $texts", text in texts)
        }

        screen.click(buyLabel(screen))
        until("the paywall told of the result") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(PurchaseResult.FAILED, CastDeviceRegistry.lastTrace.result)
        assertEquals("Payment failure", ShadowToast.getTextOfLatestToast())
        assertFalse(CastDeviceRegistry.isPurchased())
        assertFalse(paywall.isFinishing)

        // Closing the main plans shows the first-time offer; closing that ends the paywall.
        screen.click("Close")
        assertTrue("Special offer" in screen.texts())
        assertFalse(paywall.isFinishing)
        screen.click("Close")
        assertTrue(paywall.isFinishing)
        shadowOf(main).receiveResult(Intent(main, SubscribeActivity::class.java), Activity.RESULT_CANCELED, null)
        assertNull(SubscribeActivity.activeLaunchToken)
        assertFalse(main.isFinishing)
        // The unpaid user's channel gate stays closed: it asks for the paywall again.
        assertFalse(channelGate(main))
        assertEquals(SubscribeSource.Apps, shadowOf(main).nextStartedActivityForResult.intent.getSerializableExtra("source"))
    }

    private fun signedPurchase(sku: String, sign: (ByteArray) -> ByteArray): Purchase {
        val json = """{"orderId":"GPA.0002","packageName":"com.dalvevan.lg.remote","productId":"$sku",""" +
            """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token-$sku","acknowledged":true,"autoRenewing":true}"""
        return Purchase(json, Base64.encodeToString(sign(json.toByteArray()), Base64.NO_WRAP))
    }

    @Test
    fun aPurchaseTheStoreReturnsIsRefusedByTheSignatureCheck() {
        val (_, paywall) = openFromStart()
        val screen = ComposeNodes(paywall.window.decorView)
        val sku = CastDeviceRegistry.toProduct("year3_trial").billingId!!
        StandInBillingClient.answerNextPurchase(signedPurchase(sku) { "forged".toByteArray() })
        screen.click("Yearly")
        screen.click(buyLabel(screen))
        until("purchase result") { CastDeviceRegistry.lastTrace.result != null }
        assertEquals(sku, CastDeviceRegistry.lastTrace.resultSku)
        assertFalse(IAPManager.isPurchased(sku))
        assertFalse(CastDeviceRegistry.isPurchased())
    }

    @Test
    fun theSettingsProEntryOpensThePaywallFromSettings() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ComposeNodes(fragment.requireView()).click("No ads")
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SubscribeActivity::class.java.name, started.intent.component?.className)
        assertEquals(SubscribeSource.Setting, started.intent.getSerializableExtra("source"))
    }

    @Test
    fun theRemoteTabsProIconOpensThePaywallFromTheRemote() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        generateSequence { shadowOf(main).nextStartedActivityForResult }.toList()
        SubscribeActivity.activeLaunchToken = null
        val page = ComposeNodes(main.findTabFragment(MainActivity.Tab.REMOTE)!!.requireView())
        // The title bar: the connection label on the left half, the Pro icon (no label) on the right.
        var label: SemanticsNode? = page.find("Tap to connect")
        while (label!!.config.getOrNull(SemanticsActions.OnClick) == null) label = label.parent
        val bar = label.boundsInRoot
        val icon = page.nodes().single { it.id != label.id && it.config.getOrNull(SemanticsActions.OnClick) != null &&
            it.boundsInRoot.center.y in bar.top..bar.bottom && it.boundsInRoot.left >= bar.right }
        icon.config[SemanticsActions.OnClick].action!!.invoke()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(SubscribeActivity::class.java.name, started.intent.component?.className)
        assertEquals(SubscribeSource.Remote, started.intent.getSerializableExtra("source"))
    }

    @Test
    fun theLaunchRulesRouteTheTutorialAndRefuseASecondOrSwitchedOffPaywall() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fun launched(source: SubscribeSource): Any? {
            SubscribeActivity.activeLaunchToken = null
            if (!SubscribeActivity.launchIfEligible(activity, source)) return null
            return shadowOf(activity).nextStartedActivityForResult.intent.getSerializableExtra("source")
        }
        // After the tutorial: the open-app paywall unless the guide-close one is on; neither when both are off.
        assertEquals(SubscribeSource.OpenApp, launched(SubscribeSource.Guide))
        remote("lg_remote_enable_guide_close_pro" to """{"normal":true}""")
        assertEquals(SubscribeSource.GuideClose, launched(SubscribeSource.Guide))
        remote("lg_remote_enable_guide_close_pro" to """{"normal":false}""", "lg_remote_enable_open_app_pro" to """{"normal":false}""")
        assertNull(launched(SubscribeSource.Guide))
        assertNull(launched(SubscribeSource.OpenApp))
        // Other entries pass unchanged.
        assertEquals(SubscribeSource.Remote, launched(SubscribeSource.Remote))

        // While a paywall is up, no second one opens.
        assertFalse(SubscribeActivity.launchIfEligible(activity, SubscribeSource.Cast))
        // Purchases switched off: no paywall.
        SubscribeActivity.activeLaunchToken = null
        remote("lg_remote_enable_purchase" to "false")
        assertFalse(SubscribeActivity.launchIfEligible(activity, SubscribeSource.Cast))
    }
}
