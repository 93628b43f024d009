package com.dalvevan.lg.remote.infra.util

import testing.appRemoteConfig
import testing.putActivated
import testing.closeMainWithPicker
import testing.discoverWebOsTvsAnew
import app.billing.AppLogger
import app.billing.ConfigCache
import app.billing.RemoteConfig
import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.cast.devices.ConnectedDeviceHolder
import app.cast3.UniversalDeviceManager
import app.connect.ConnectDialog
import app.connect.ConnectViewModel
import app.connect.device.DeviceBrand
import app.control.ConnectSdkControlImpl
import app.devices.DeviceRegistry
import app.tasks.ConnectionManager
import app.webos.WebOsCommandHandler
import billing.PaidFeature
import com.android.billingclient.api.StandInBillingClient
import com.connectsdk.discovery.DiscoveryManager
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import device.model.ConnectionEvent.ConnectionState
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import remote.market.config.ConfigManager
import subscription.SubscribeSource
import testing.StandInWebOsTv
import testing.holdFrames
import testing.until
import testing.joinWifi

/**
 * The connection and paywall gate (infra.util.PremiumGate) from the app's start, with the stand-in
 * webOS TV: the device picker that the gate opens hands a connection on to the post-connect paywall
 * (the connect review, then SubscribeActivity.showPaywallOnConnect), and the paid-feature and
 * remote-button gates open the picker, the paywall or nothing by the group's switches. A sandbox
 * of its own, as ConnectDialogTest's.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(instrumentedPackages = ["app.connect"])
class PremiumGateTest {
    private val app: LGApplication = ApplicationProvider.getApplicationContext()
    private lateinit var tv: StandInWebOsTv
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()
    private val remoteValues = JSONObject()

    /** Sets remote values as a fetch would activate them, and waits until the app reads them. */
    private fun remote(vararg values: Pair<String, String>) {
        for ((key, value) in values) remoteValues.put(key, value)
        val config = appRemoteConfig()
        config.putActivated(JSONObject(remoteValues.toString()))
        until("remote values") { values.all { (key, value) -> ConfigManager.getString(key) == value } }
        // The gates' rules read the snapshot that the splash's close takes; it is taken again, as
        // the app's next start does.
        clearSnapshot()
        RemoteConfig.Prefetcher.prefetch()
    }

    private fun clearSnapshot() =
        ConfigCache::class.java.getDeclaredField("values").apply { isAccessible = true }.set(AppLogger.value, null)

    @Before
    fun setUp() {
        joinWifi()
        ConnectionManager.updateWifiState()
        until("the webOS driver") { ConnectSdkControlImpl.brandDrivers[DeviceBrand.LG_WEBOS] is WebOsCommandHandler }
        tv = StandInWebOsTv(pin = "4821").start()
        discoverWebOsTvsAnew(app)
        StandInBillingClient.reset()
        clearSnapshot()
        SubscribeActivity.activeLaunchToken = null
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The paywall the start opens is closed, as a user does, before the gates are tried.
        shadowOf(main).nextStartedActivityForResult?.let {
            shadowOf(main).receiveResult(it.intent, Activity.RESULT_CANCELED, null)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(SubscribeActivity.activeLaunchToken)
    }

    @After
    fun tearDown() {
        closeMainWithPicker(controller)
        UniversalDeviceManager.devices.forEach { UniversalDeviceManager.disconnectDevice(it) }
        ConnectionManager.stopSearch()
        DiscoveryManager.destroy()
        tv.stop()
        UniversalDeviceManager.devices.clear()
        synchronized(DeviceRegistry) { DeviceRegistry.devices.clear() }
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        SubscribeActivity.activeLaunchToken = null
        PremiumGate.paywallDialog = null
        PremiumGate.paywallShown = false
        val keys = remoteValues.keys().asSequence().toList()
        keys.forEach { remoteValues.remove(it) }
        remote()
    }

    private fun tvRecord() = ConnectionManager.getDevicesByStatus().single()

    private fun startedPaywallSource(): Any? {
        val started = shadowOf(main).nextStartedActivityForResult ?: return null
        assertEquals(SubscribeActivity::class.java.name, started.intent.component?.className)
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        return started.intent.getSerializableExtra("source")
    }

    /** The TV found and paired without the picker (the gates' own checks need only a connection). */
    private fun connectTv() {
        DiscoveryManager.getInstance().onServiceAdded(null, tv.serviceDescription())
        until("the TV found") { ConnectionManager.getDevicesByStatus().isNotEmpty() }
        ConnectionManager.connect(tvRecord())
        until("PAIRING") { tvRecord().status == ConnectionState.PAIRING }
        ConnectViewModel().submitPin(null, tv.pin)
        until("CONNECTED") { ConnectedDeviceHolder.isConnected() }
    }

    @Test
    fun aConnectionMadeInThePickerOpensThePostConnectPaywall() {
        holdFrames()
        remote("lg_remote_enable_connect_success_pro" to """{"normal":true}""")
        connectTv()
        // The picker as the remote page's connection label opens it.
        PremiumGate.showPaywall(main, true)
        until("the picker") { main.supportFragmentManager.findFragmentByTag("ConnectDialog")?.isResumed == true }
        val picker = PremiumGate.paywallDialog!!
        assertTrue(PremiumGate.paywallShown)

        // What the picker's pairing observer runs 600 ms after the connection: the picker hands
        // it on, the gate is reset, the connect review (no rate plan) passes, and the paywall
        // opens for the connection.
        picker.onConnected()
        until("the post-connect paywall") { SubscribeActivity.activeLaunchToken != null }
        assertFalse(PremiumGate.paywallShown)
        assertNull(PremiumGate.paywallDialog)
        assertEquals(SubscribeSource.Connected, startedPaywallSource())
        assertNull(SubscribeActivity.activeLaunchToken)
    }

    @Test
    fun thePickerClosedWithoutATvOpensNoPaywall() {
        holdFrames()
        remote("lg_remote_enable_connect_success_pro" to """{"normal":true}""")
        PremiumGate.showPaywall(main, true)
        until("the picker") { main.supportFragmentManager.findFragmentByTag("ConnectDialog")?.isResumed == true }
        PremiumGate.paywallDialog!!.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(PremiumGate.paywallShown)
        assertNull(PremiumGate.paywallDialog)
        assertNull(shadowOf(main).nextStartedActivityForResult)
        assertNull(SubscribeActivity.activeLaunchToken)
    }

    @Test
    fun aPaidFeatureGateOpensThePickerThePaywallOrNothingByItsSwitches() {
        holdFrames()
        // No TV: the picker, and the feature stays closed.
        assertFalse(PremiumGate.checkPurchase(main, PaidFeature.CHANNEL, SubscribeSource.Apps))
        assertTrue(PremiumGate.paywallShown)
        PremiumGate.paywallDialog?.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()

        connectTv()
        // The group's switch leaves the feature free: it passes, for an unpaid user too.
        assertTrue(PremiumGate.checkPurchase(main, PaidFeature.CHANNEL, SubscribeSource.Apps))
        assertNull(shadowOf(main).nextStartedActivityForResult)

        // Locked for the group: an unpaid user gets the paywall from the entry point, not the feature.
        remote("lg_remote_enable_channel" to """{"normal":true}""")
        assertFalse(PremiumGate.checkPurchase(main, PaidFeature.CHANNEL, SubscribeSource.Apps))
        assertEquals(SubscribeSource.Apps, startedPaywallSource())

        // Purchases switched off: the locked feature stays closed and no paywall opens.
        remote("lg_remote_enable_purchase" to "false")
        assertFalse(PremiumGate.checkPurchase(main, PaidFeature.CHANNEL, SubscribeSource.Apps))
        assertNull(shadowOf(main).nextStartedActivityForResult)
    }

    @Test
    fun theRemoteButtonGateLocksTheGroupsButtons() {
        holdFrames()
        connectTv()
        // Without a remote value the default paid buttons are locked; others pass.
        assertTrue(PremiumGate.checkButtonAccess(main, "ok"))
        assertFalse(PremiumGate.checkButtonAccess(main, "power"))
        assertEquals(SubscribeSource.RemoteThreshold, startedPaywallSource())

        // The group's own list replaces the default set.
        remote("lg_remote_enable_remote" to """{"normal":["mute"]}""")
        assertTrue(PremiumGate.checkButtonAccess(main, "power"))
        assertFalse(PremiumGate.checkButtonAccess(main, "mute"))
        assertEquals(SubscribeSource.RemoteThreshold, startedPaywallSource())
    }
}
