package com.connectsdk.service

import android.os.Looper
import app.connect.device.DeviceBrand
import app.control.BrandDevice
import app.control.ConnectSdkControlImpl
import app.device.DeviceEvent.CommandType
import app.remote4.CommandDispatcher
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.config.ServiceDescription
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInRokuReceiver
import testing.until

/**
 * A Roku over its control protocol (ECP, no pairing): connecting reads the device's info, and the
 * app's Roku driver (registered at start) sends keys and text to it as key presses.
 */
@RunWith(RobolectricTestRunner::class)
class RokuRemoteTest {
    private val roku = StandInRokuReceiver().start()

    @After
    fun tearDown() = roku.stop()

    private fun connect(port: Int, events: MutableList<String>): ConnectableDevice {
        val device = ConnectableDevice("127.0.0.1", "Stand-in Roku", "Roku", "roku-k")
        device.addService(RokuService(ServiceDescription(RokuService.ID, "roku-k", "127.0.0.1").apply { this.port = port }, null))
        device.addListener(object : ConnectableDeviceListener {
            override fun onDeviceReady(device: ConnectableDevice) { events += "ready" }
            override fun onDeviceDisconnected(device: ConnectableDevice) { events += "disconnected" }
            override fun onPairingRequired(device: ConnectableDevice, service: DeviceService, pairingType: DeviceService.PairingType) { events += "pair" }
            override fun onCapabilityUpdated(device: ConnectableDevice, added: List<String>, removed: List<String>) {}
            override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) { events += "failed" }
        })
        device.connect()
        return device
    }


    @Test
    fun theRokuConnectsOverEcpAndTheAppsKeysAndTextReachItAsKeyPresses() {
        until("the Roku driver") { ConnectSdkControlImpl.brandDrivers[DeviceBrand.ROKU] is CommandDispatcher }
        val events = mutableListOf<String>()
        val device = connect(8060, events)
        until("connected") { "ready" in events }

        val roku = BrandDevice(DeviceBrand.ROKU, device)
        ConnectSdkControlImpl.remoteAction(roku, CommandType.KEY_EVENT, 19)
        ConnectSdkControlImpl.remoteAction(roku, CommandType.KEY_EVENT, 3)
        ConnectSdkControlImpl.remoteAction(roku, CommandType.KEY_EVENT, 8)
        ConnectSdkControlImpl.remoteAction(roku, CommandType.SEND_TEXT, "hi")
        until("the presses") { this.roku.keypresses.size == 5 }
        assertEquals(listOf("Up", "Home", "Lit_1", "Lit_h", "Lit_i"), this.roku.keypresses)
    }

    @Test
    fun aRokuThatDoesNotAnswerFailsToConnect() {
        val port = ServerSocket(0).use { it.localPort }
        val events = mutableListOf<String>()
        connect(port, events)
        until("the failure") { events.isNotEmpty() }
        assertEquals(listOf("failed"), events)
        assertTrue(roku.keypresses.isEmpty())
    }
}
