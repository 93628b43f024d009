package app.connect

import android.content.Context
import testing.closeMainWithPicker
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.cast.devices.ConnectedDeviceHolder
import app.cast3.UniversalDeviceManager
import app.connect.device.DeviceBrand
import app.control.ConnectSdkControlImpl
import app.pin.PinDialogs
import app.tasks.ConnectionManager
import app.autoconnect.AutoConnectManager
import app.devices.DeviceRegistry
import app.ui.DisconnectDeviceDialog
import com.connectsdk.discovery.DiscoveryManager
import app.webos.WebOsCommandHandler
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import device.model.ConnectionEvent.ConnectionState
import java.time.Duration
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import testing.ComposeNodes
import testing.StandInWebOsTv
import testing.holdFrames
import testing.stopSpins
import testing.stopAllSpins
import testing.until
import testing.untilNextFrames
import testing.joinWifi
import testing.tap

/**
 * Finding and connecting a TV from the app's start: the Remote tab's label opens the picker, whose
 * own search finds the stand-in webOS TV over SSDP on 127.0.0.1; the label shows the connected TV
 * and disconnects it; a restart reconnects to it by itself. A sandbox of its own
 * (testing.holdFrames). With the frames held, a layout that a tap asks for leaves the main
 * looper's sync barrier in place until the next frame, and every plain post (the Connect SDK's
 * callbacks among them) waits behind it: the waits after a tap let one frame through at a time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.pin"])
class ConnectFlowTest {
    private val app: LGApplication = ApplicationProvider.getApplicationContext()
    private lateinit var tv: StandInWebOsTv
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun setUp() {
        joinWifi()
        ConnectionManager.updateWifiState()
        until("the webOS driver") { ConnectSdkControlImpl.brandDrivers[DeviceBrand.LG_WEBOS] is WebOsCommandHandler }
        tv = StandInWebOsTv(pin = "4821").start().pointDiscoveryHere()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        closeMainWithPicker(controller)
        UniversalDeviceManager.devices.forEach { UniversalDeviceManager.disconnectDevice(it) }
        ConnectionManager.stopSearch()
        tv.stop()
        // The sandbox keeps the hubs and the SDK thread's queue for the next test (whose clock starts
        // anew), and every stand-in TV is on 127.0.0.1.
        ConnectSdkControlImpl.searchHandler?.removeCallbacksAndMessages(null)
        ConnectSdkControlImpl.searchStarted = false
        UniversalDeviceManager.devices.clear()
        synchronized(DeviceRegistry) { DeviceRegistry.devices.clear() }
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        System.clearProperty("ssdp.port")
        System.clearProperty("webos.port")
    }

    private fun picker() = main.supportFragmentManager.findFragmentByTag("ConnectDialog") as? ConnectDialog

    private fun firstRow(picker: ConnectDialog): View? {
        val rv: RecyclerView = picker.binding!!.rvDeviceList
        return rv.findViewHolderForAdapterPosition(0)?.itemView
    }

    @Test
    fun theRemoteLabelOpensThePickerWhoseOwnSearchFindsTheTvOverSsdpATapPairsItByPinAfterAWrongOneAndTheLabelDisconnectsIt() {
        val remote = main.findTabFragment(MainActivity.Tab.REMOTE) as RemoteFragment
        val page = ComposeNodes(remote.requireView())
        holdFrames()
        page.click(remote.getString(R.string.tap_to_connect))
        until("the picker") { picker()?.isResumed == true }
        val picker = picker()!!
        // The picker's search restarts discovery a second after it stops it (on the SDK's thread).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The picker's own search reaches the TV on this machine and lists it.
        untilNextFrames("the TV listed") { firstRow(picker)?.findViewById<TextView>(R.id.tv_device_name)?.text?.toString() == tv.name }
        assertTrue(tv.searches.any { it.contains("ST: ${StandInWebOsTv.SERVICE}") })

        // Tapping it connects to the TV, which is asked to register the app and asks for its PIN.
        tap(firstRow(picker)!!)
        untilNextFrames("the registration") { tv.registrations > 0 }
        untilNextFrames("the PIN dialog") { PinDialogs.current?.dialog?.isShowing == true }
        assertEquals(ConnectionState.PAIRING, ConnectionManager.getDevicesByStatus().single().status)

        // A wrong PIN is refused: the attempt ends and the picker says so.
        PinDialogs.current!!.binding!!.etPin.setText("0000")
        tap(PinDialogs.current!!.binding!!.tvOk)
        untilNextFrames("the refusal") { ConnectionManager.getDevicesByStatus().single().status == ConnectionState.DISCONNECTED }
        untilNextFrames("the error toast") { ShadowToast.getLatestToast() != null }
        assertEquals(1, tv.refusedPairings)
        assertFalse(ConnectedDeviceHolder.isConnected())
        // The list bound again draws the TV's brand icon at the row's size, with its name beside it.
        untilNextFrames("the icon drawn") { firstRow(picker)?.requireViewById<ImageView>(R.id.iv_device)?.let { it.drawable != null && !it.isLayoutRequested } == true }
        val row = firstRow(picker)!!
        assertTrue(row.requireViewById<View>(R.id.iv_device).width < row.width / 4)
        assertTrue(row.requireViewById<View>(R.id.tv_device_name).width > 0)

        // Tapped again, the TV asks for the PIN again; the right one pairs the app and the TV is the connected one.
        // (after the rows' tap debounce)
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        tap(firstRow(picker)!!)
        untilNextFrames("the second registration") { tv.registrations > 1 }
        untilNextFrames("the PIN dialog again") { PinDialogs.current?.dialog?.isShowing == true }
        PinDialogs.current!!.binding!!.etPin.setText(tv.pin)
        tap(PinDialogs.current!!.binding!!.tvOk)
        untilNextFrames("CONNECTED") { ConnectionManager.getDevicesByStatus().single().status == ConnectionState.CONNECTED }
        untilNextFrames("the shown TV") { ConnectedDeviceHolder.isConnected() }
        assertEquals(tv.name, ConnectedDeviceHolder.getConnectedDevice()!!.name)
        assertEquals(1, tv.clientKeys.size)

        // The Remote tab shows the TV by name; its label offers to disconnect it, and the disconnect
        // brings the connect prompt back.
        untilNextFrames("the label") { remote.uiState.value.connectionText == tv.name }
        picker.dismissAllowingStateLoss()
        stopSpins(picker.view)
        stopAllSpins()
        ShadowChoreographer.setPaused(false)
        untilNextFrames("the label drawn") { tv.name in page.texts() }
        page.click(tv.name)
        holdFrames()
        val disconnect = remote.childFragmentManager.findFragmentByTag("DisconnectDeviceDialog") as DisconnectDeviceDialog
        assertEquals(tv.name, disconnect.binding!!.tvDeviceName.text.toString())
        tap(disconnect.binding!!.btnDisconnect)
        untilNextFrames("DISCONNECTED") { ConnectionManager.getDevicesByStatus().single().status == ConnectionState.DISCONNECTED }
        assertFalse(ConnectedDeviceHolder.isConnected())
        untilNextFrames("the connect prompt") { remote.uiState.value.connectionText == remote.getString(R.string.tap_to_connect) }
    }

    @Test
    fun aRestartReconnectsToTheLastTvByItselfWithoutAskingForThePin() {
        // A run that pairs the TV (through the picker's view model, as the picker does).
        val picker = ConnectViewModel()
        picker.startDiscovery()
        untilNextFrames("the TV listed") { picker.devices.value?.singleOrNull()?.name == tv.name }
        picker.connect(picker.devices.value!!.single())
        untilNextFrames("PAIRING") { ConnectionManager.getDevicesByStatus().single().status == ConnectionState.PAIRING }
        picker.submitPin(null, tv.pin)
        untilNextFrames("CONNECTED") { ConnectedDeviceHolder.isConnected() }
        val id = ConnectedDeviceHolder.getConnectedDevice()!!.id
        untilNextFrames("the TV remembered") { app.getSharedPreferences("AUTO_CONNECT", Context.MODE_PRIVATE).getString("AUTO_CONNECT_DEVICE", "") == id }
        val registrations = tv.registrations

        // The TV is switched off: the connection ends and discovery loses the TV.
        UniversalDeviceManager.devices.forEach { UniversalDeviceManager.disconnectDevice(it) }
        untilNextFrames("DISCONNECTED") { !ConnectedDeviceHolder.isConnected() }
        DiscoveryManager.getInstance().onServiceRemoved(null, tv.serviceDescription())
        untilNextFrames("the TV gone") { ConnectionManager.getDevicesByStatus().isEmpty() }

        // The app ends and starts anew (a new process starts with auto-connect's per-run flag set and
        // no connector held by the device hub), with the main screen; the TV is on again.
        controller.pause().stop().destroy()
        app.onTerminate()
        AutoConnectManager.started = true
        UniversalDeviceManager.connectors.clear()
        app.onCreate()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()

        // The start's own discovery finds the TV, and auto-connect connects it with the key it was given.
        untilNextFrames("CONNECTED by itself") { ConnectedDeviceHolder.isConnected() }
        assertEquals(id, ConnectedDeviceHolder.getConnectedDevice()!!.id)
        assertTrue(tv.registrations > registrations)
        assertEquals(1, tv.clientKeys.size)
        assertNull(PinDialogs.current)
        val remote = main.findTabFragment(MainActivity.Tab.REMOTE) as RemoteFragment
        untilNextFrames("the label") { remote.uiState.value.connectionText == tv.name }
    }
}
