package com.dalvevan.airplay_mirror_sender

import testing.closeMainWithPicker
import airplay.search.AppleServiceResolver
import android.net.nsd.NsdServiceInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.connect.ConnectDialog
import app.connect.device.DeviceBrand
import app.connection.observer.ConnectionCallback
import app.pin.PinDialogs
import app.tasks.ConnectionManager
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import device.model.ConnectionEvent
import device.model.ConnectionEvent.ConnectionState
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.ComposeNodes
import testing.holdFrames
import testing.joinWifi
import testing.stopSpins
import testing.tap
import testing.until
import testing.untilNextFrames

/**
 * An Apple TV from the picker, through the device hub, AirPlayDeviceController and
 * AirPlayController. AirPlay's NSD search finds the TV on 127.0.0.1 (its resolve listener called as
 * NSD calls it). AirPlayController's native libraries can't load here: a tap's connect takes its
 * link-error path, and the test then calls AirPlayController's status listeners as its native side
 * would. A sandbox of its own (testing.holdFrames).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["airplay.appletvtest"])
class AirPlayDeviceControllerTest {
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()
    private val id = "AA11BB22CC33"
    private val name = "Living Room"
    private val errors = CopyOnWriteArrayList<Enum<*>?>()
    private val errorRecorder = ConnectionCallback { if (it.type == ConnectionEvent.EventType.ERROR) errors += it.value }

    @Before
    fun setUp() {
        joinWifi()
        ConnectionManager.updateWifiState()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        ConnectionManager.listeners.add(errorRecorder)
    }

    @After
    fun tearDown() {
        ConnectionManager.listeners.remove(errorRecorder)
        closeMainWithPicker(controller)
    }

    private fun picker() = main.supportFragmentManager.findFragmentByTag("ConnectDialog") as? ConnectDialog

    private fun appleTvRow(picker: ConnectDialog): View? {
        val rv: RecyclerView = picker.binding!!.rvDeviceList
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_device_name)?.text?.toString() == name }
    }

    private fun appleTv() = ConnectionManager.getDevicesByStatus().single { it.universalDevice.brand == DeviceBrand.APPLE }

    /** AirPlayController's native side reports on the controller's status listeners. */
    private fun nativeSide(report: (AirPlayController.StatusListener) -> Unit) =
        AirPlayController.statusListeners.forEach(report)

    private fun enterPin(pin: String) {
        untilNextFrames("the PIN dialog") { PinDialogs.current?.dialog?.isShowing == true }
        assertEquals(ConnectionState.PAIRING, appleTv().status)
        PinDialogs.current!!.binding!!.etPin.setText(pin)
        tap(PinDialogs.current!!.binding!!.tvOk)
    }

    @Test
    fun theAppleTvRowConnectsThroughAirPlayControllerAsksForThePinAndShowsARefusalAndTheConnection() {
        val remote = main.findTabFragment(MainActivity.Tab.REMOTE) as RemoteFragment
        val page = ComposeNodes(remote.requireView())
        holdFrames()
        page.click(remote.getString(R.string.tap_to_connect))
        until("the picker") { picker()?.isResumed == true }
        val picker = picker()!!

        // NSD resolves the Apple TV's AirPlay (RAOP) service; the picker lists it.
        AppleServiceResolver().onServiceResolved(NsdServiceInfo().apply {
            serviceName = "$id@$name"
            serviceType = "_raop._tcp."
            host = InetAddress.getByName("127.0.0.1")
            port = 7000
            setAttribute("am", "AppleTV6,2")
            setAttribute("ov", "17.2")
        })
        untilNextFrames("the Apple TV listed") { appleTvRow(picker) != null }

        // The tap reaches AirPlayController, whose native libraries can't load: the connect fails.
        tap(appleTvRow(picker)!!)
        untilNextFrames("the failed connect") { ShadowToast.shownToastCount() == 1 }
        untilNextFrames("DISCONNECTED") { appleTv().status == ConnectionState.DISCONNECTED }
        assertEquals(listOf(ConnectionEvent.ErrorType.CONNECT_FAILED), errors)

        // Connecting, the TV asks for its PIN: the PIN dialog. The TV refuses the PIN typed.
        nativeSide { it.onConnecting(id) }
        nativeSide { it.onPinRequested(id, true) }
        enterPin("0000")
        nativeSide { it.onConnectFailed(id, true, null) }
        untilNextFrames("the refusal") { ShadowToast.shownToastCount() == 2 }
        assertEquals(ConnectionState.DISCONNECTED, appleTv().status)
        assertEquals(ConnectionEvent.ErrorType.PIN_VERITY_FAILED, errors.last())

        // Again, with the right PIN: the TV connects and the Remote tab's label shows it.
        nativeSide { it.onConnecting(id) }
        nativeSide { it.onPinRequested(id, true) }
        enterPin("4821")
        nativeSide { it.onConnected(id) }
        untilNextFrames("CONNECTED") { appleTv().status == ConnectionState.CONNECTED }
        untilNextFrames("the label") { remote.uiState.value.connectionText == name }
        picker.dismissAllowingStateLoss()
        stopSpins(picker.view)
        untilNextFrames("the label drawn") { name in page.texts() }
    }
}
