package app.connect

import testing.closeMainWithPicker
import testing.discoverWebOsTvsAnew
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.cast.devices.ConnectedDeviceHolder
import app.cast3.UniversalDeviceManager
import app.devices.DeviceRegistry
import app.connect.device.DeviceBrand
import app.control.ConnectSdkControlImpl
import app.webos.WebOsCommandHandler
import java.time.Duration
import app.connection.observer.ConnectionCallback
import app.network.NetworkDetector
import app.pin.PinDialogs
import app.tasks.ConnectionManager
import app.ui.DisconnectDeviceDialog
import com.connectsdk.discovery.DiscoveryManager
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.infra.util.PremiumGate
import com.dalvevan.lg.remote.presentation.channel.AppsFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import app.remote.fragment.RemoteFragmentAction
import java.lang.ref.WeakReference
import device.model.ConnectionEvent.ConnectionState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testing.StandInWebOsTv
import testing.until
import testing.untilNextFrames
import testing.holdFrames
import testing.joinWifi
import testing.tap

/**
 * The device picker as the app opens it from a tab, against the stand-in webOS TV. A sandbox of
 * its own (testing.holdFrames).
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(instrumentedPackages = ["app.connect"])
class ConnectDialogTest {
    private val app: LGApplication = ApplicationProvider.getApplicationContext()
    private lateinit var tv: StandInWebOsTv
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun setUp() {
        joinWifi()
        ConnectionManager.updateWifiState()
        // The Connect SDK thread of the start registers the webOS service before a TV can be found.
        until("the webOS driver") { ConnectSdkControlImpl.brandDrivers[DeviceBrand.LG_WEBOS] is WebOsCommandHandler }
        tv = StandInWebOsTv(pin = "4821").start()
        discoverWebOsTvsAnew(app)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        closeMainWithPicker(controller)
        UniversalDeviceManager.devices.forEach { UniversalDeviceManager.disconnectDevice(it) }
        ConnectionManager.stopSearch()
        // Discovery keys its devices by address, and every stand-in TV is on 127.0.0.1.
        DiscoveryManager.destroy()
        tv.stop()
        UniversalDeviceManager.devices.clear()
        synchronized(DeviceRegistry) { DeviceRegistry.devices.clear() }
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
    }

    /** The picker the Apps tab's "connect" prompt opens. */
    private fun openPickerFromAppsTab(): ConnectDialog {
        testing.ComposeNodes(main.binding.root).click(main.getString(R.string.tab_apps))
        shadowOf(Looper.getMainLooper()).idle()
        holdFrames()
        val apps = main.findTabFragment(MainActivity.Tab.CHANNEL) as AppsFragment
        // The tab's "connect" prompt runs its connection check.
        assertFalse(apps.checkConnected())
        until("the picker") { main.supportFragmentManager.findFragmentByTag("ConnectDialog")?.isResumed == true }
        return main.supportFragmentManager.findFragmentByTag("ConnectDialog") as ConnectDialog
    }

    private fun tvRecord() = ConnectionManager.getDevicesByStatus().single()

    @Test
    fun disconnectClosesItsDialogRunsTheConfirmedActionAndReopensThePicker() {
        holdFrames()
        val events = java.util.concurrent.CopyOnWriteArrayList<Any>()
        ConnectionManager.listeners.add(ConnectionCallback { events.add(it.toString() + " " + (it.payload as? device.model.DeviceItem)?.status + " " + (it.payload as? List<*>)?.map { d -> (d as device.model.DeviceItem).status }) })
        DiscoveryManager.getInstance().onServiceAdded(null, tv.serviceDescription())
        until("the TV found") { ConnectionManager.getDevicesByStatus().isNotEmpty() }
        ConnectionManager.connect(tvRecord())
        until("PAIRING") { tvRecord().status == ConnectionState.PAIRING }
        ConnectViewModel().submitPin(null, tv.pin)
        until("CONNECTED") { tvRecord().status == ConnectionState.CONNECTED }

        var closings = 0
        fun open(): DisconnectDeviceDialog = DisconnectDeviceDialog().apply {
            arguments = bundleOf("device_name" to tv.name)
            // What the remote page's connection label gives it: the picker, then the disconnect.
            val remote = main.findTabFragment(MainActivity.Tab.REMOTE) as RemoteFragment
            dialogModel = RemoteFragmentAction(WeakReference(main), WeakReference(remote.requireView()), remote)
            dismissListener = { closings++ }
            show(main.supportFragmentManager, "DisconnectDeviceDialog")
            shadowOf(Looper.getMainLooper()).idle()
            // The sheet slides up; a touch while it moves would drag it.
            val sheet = dialog!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
            var top = Int.MIN_VALUE
            untilNextFrames("the sheet still") { sheet.isShown && sheet.top == top.also { top = sheet.top } }
        }

        val first = open()
        assertEquals(tv.name, first.binding!!.tvDeviceName.text.toString())
        tap(first.binding!!.btnCancel)
        until("cancel closed it") { closings == 1 }
        assertEquals("$events", ConnectionState.CONNECTED, tvRecord().status)

        // The next tap comes after the buttons' 500 ms debounce.
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        tap(open().binding!!.btnDisconnect)
        until("the TV disconnected") { tvRecord().status == ConnectionState.DISCONNECTED }
        assertEquals(2, closings)
        assertFalse(ConnectedDeviceHolder.isConnected())
        until("the picker open") { main.supportFragmentManager.findFragmentByTag("ConnectDialog")?.isResumed == true }
    }

    @Test
    fun thePickerShowsTheWifiPanelTheSearchOrTheNoDevicePanelAndOpensOnce() {
        holdFrames()
        ConnectionManager.wifiEnabled = false
        PremiumGate.showPaywall(main, true)
        // A second open while the first is on its way shows no second sheet.
        PremiumGate.showPaywall(main, true)
        until("the picker") { main.supportFragmentManager.findFragmentByTag("ConnectDialog")?.isResumed == true }
        assertEquals(1, main.supportFragmentManager.fragments.count { it is ConnectDialog })
        val picker = PremiumGate.paywallDialog!!
        val b = picker.binding!!
        assertEquals(View.VISIBLE, b.clNoWifi.visibility)
        assertEquals(View.GONE, b.rvDeviceList.visibility)

        ConnectionManager.wifiEnabled = true
        picker.getViewModel().startDiscovery()
        picker.refreshDeviceList()
        assertEquals(View.VISIBLE, b.tvSearching.visibility)
        assertEquals(View.GONE, b.clNoWifi.visibility)

        ConnectionManager.stopSearch()
        until("the search ended") { ConnectionManager.searchTimer == null }
        picker.refreshDeviceList()
        assertEquals(View.VISIBLE, b.clNoDevice.visibility)
        assertEquals(View.GONE, b.tvSearching.visibility)
    }

    @Test
    fun theAutoConnectSwitchDecidesWhetherTheConnectedTvIsRemembered() {
        val switch = openPickerFromAppsTab().binding!!.swAutoConnect
        val prefs = app.getSharedPreferences("AUTO_CONNECT", Context.MODE_PRIVATE)
        assertTrue(switch.isChecked)

        // Switched off, the TV connected next is not remembered.
        tap(switch)
        assertFalse(prefs.getBoolean("AUTO_CONNECT_STATE", true))
        DiscoveryManager.getInstance().onServiceAdded(null, tv.serviceDescription())
        untilNextFrames("the TV found") { ConnectionManager.getDevicesByStatus().isNotEmpty() }
        ConnectionManager.connect(tvRecord())
        untilNextFrames("PAIRING") { tvRecord().status == ConnectionState.PAIRING }
        ConnectViewModel().submitPin(null, tv.pin)
        untilNextFrames("CONNECTED") { ConnectedDeviceHolder.isConnected() }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", prefs.getString("AUTO_CONNECT_DEVICE", ""))

        // Switched on again, the connected TV is the one to reconnect to.
        tap(switch)
        assertTrue(prefs.getBoolean("AUTO_CONNECT_STATE", false))
        assertEquals(tvRecord().id, prefs.getString("AUTO_CONNECT_DEVICE", ""))
    }

    @Test
    fun aLostWifiDisconnectsTheTvAndTheOpenPickerShowsTheWifiPanel() {
        holdFrames()
        DiscoveryManager.getInstance().onServiceAdded(null, tv.serviceDescription())
        until("the TV found") { ConnectionManager.getDevicesByStatus().isNotEmpty() }
        ConnectionManager.connect(tvRecord())
        until("PAIRING") { tvRecord().status == ConnectionState.PAIRING }
        ConnectViewModel().submitPin(null, tv.pin)
        until("CONNECTED") { ConnectedDeviceHolder.isConnected() }
        PremiumGate.showPaywall(main, true)
        until("the picker") { main.supportFragmentManager.findFragmentByTag("ConnectDialog")?.isResumed == true }
        val b = PremiumGate.paywallDialog!!.binding!!

        // The Wi-Fi radio goes off and its network is lost.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val network = cm.activeNetwork!!
        val wifi = app.getSystemService(WifiManager::class.java)!!
        @Suppress("DEPRECATION") wifi.setWifiEnabled(false)
        NetworkDetector.networkCallback.onLost(network)
        untilNextFrames("DISCONNECTED") { tvRecord().status == ConnectionState.DISCONNECTED }
        assertFalse(ConnectedDeviceHolder.isConnected())
        untilNextFrames("the Wi-Fi panel") { b.clNoWifi.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.rvDeviceList.visibility)
    }
}
