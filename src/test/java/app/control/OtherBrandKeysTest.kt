package app.control

import app.briveren.BriverenCommandHandler
import app.connect.command.DeviceCommandHandler
import app.connect.device.DeviceBrand
import app.device.DeviceEvent.CommandType
import app.device.DeviceEvent.MouseType
import app.hisense.HisenseCommandHandler
import app.keymap.RemoteKeyHandler
import app.remote.ConnectableKeyHandler
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.MouseControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.config.ServiceConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Keys, text and pointer commands of the other brands, sent through the Connect SDK connector the
 * device hub calls, reaching a TV service that records what it is asked to send.
 */
@RunWith(RobolectricTestRunner::class)
class OtherBrandKeysTest {
    class RecordingTv : DeviceService(ServiceConfig("tv")), KeyValueControl, TextInputControl, MouseControl {
        val sent = mutableListOf<String>()
        override fun sendKeyValue(keyName: String?, listener: ResponseListener<Any>?) { sent += "key:$keyName" }
        override fun sendText(input: String?) { sent += "text:$input" }
        override fun sendEnter() {}
        override fun sendDelete() {}
        override fun connectMouse() {}
        override fun disconnectMouse() {}
        override fun click() { sent += "click" }
        override fun move(dx: Double, dy: Double) { sent += "move:${dx.toInt()},${dy.toInt()}" }
        override fun scroll(dx: Double, dy: Double) {}
    }

    private val brands = mutableListOf<DeviceBrand>()

    @After
    fun tearDown() = brands.forEach { ConnectSdkControlImpl.brandDrivers.remove(it) }

    private fun tv(brand: DeviceBrand, driver: CommandListener): Pair<RecordingTv, BrandDevice> {
        val service = RecordingTv()
        val device = ConnectableDevice("127.0.0.1", "TV", "model", "1")
        device.addService(service)
        ConnectSdkControlImpl.brandDrivers[brand] = driver
        brands += brand
        return service to BrandDevice(brand, device)
    }

    @Test
    fun samsungLegacyAlternatesPlayAndPauseAndSendsTheTableNames() {
        val (tv, device) = tv(DeviceBrand.SAMSUNG_LEGACY, ConnectableKeyHandler())
        listOf(19, 85, 85, 24, 85, 999).forEach { ConnectSdkControlImpl.remoteAction(device, CommandType.KEY_EVENT, it) }
        ConnectSdkControlImpl.remoteAction(device, CommandType.SEND_TEXT, "news")
        assertEquals(listOf("key:KEY_UP", "key:KEY_PLAY", "key:KEY_PAUSE", "key:KEY_VOLUP", "key:KEY_PLAY", "text:news"), tv.sent)
    }

    @Test
    fun vizioSendsKeyListsAndTextOneCharacterAtATime() {
        val (tv, device) = tv(DeviceBrand.VIZIO, DeviceCommandHandler())
        listOf(19, 85, 85, 999).forEach { ConnectSdkControlImpl.remoteAction(device, CommandType.KEY_EVENT, it) }
        ConnectSdkControlImpl.remoteAction(device, CommandType.SEND_TEXT, 'A')
        assertEquals(listOf(
            """key:{"KEYLIST":[{"CODE":8,"ACTION":"KEYPRESS","CODESET":3}]}""",
            """key:{"KEYLIST":[{"CODE":3,"ACTION":"KEYPRESS","CODESET":2}]}""",
            """key:{"KEYLIST":[{"CODE":2,"ACTION":"KEYPRESS","CODESET":2}]}""",
            """key:{"KEYLIST":[{"ACTION":"KEYPRESS","CODE":65,"CODESET":0}]}""",
        ), tv.sent)
    }

    @Test
    fun sonyLegacySendsPauseForEveryPlayPausePressAndSkipsUnmappedKeys() {
        val (tv, device) = tv(DeviceBrand.SONY_LEGACY, RemoteKeyHandler())
        listOf(19, 85, 85, 999, 166).forEach { ConnectSdkControlImpl.remoteAction(device, CommandType.KEY_EVENT, it) }
        assertEquals(listOf("key:Up", "key:Pause", "key:Pause", "key:ChannelUp"), tv.sent)
    }

    @Test
    fun hisenseAndNetCastKeysAndTheNetCastPointer() {
        val (hisense, hisenseDevice) = tv(DeviceBrand.HISENSE, HisenseCommandHandler())
        ConnectSdkControlImpl.remoteAction(hisenseDevice, CommandType.KEY_EVENT, 66)
        ConnectSdkControlImpl.remoteAction(hisenseDevice, CommandType.SEND_TEXT, "abc")
        assertEquals(listOf("key:KEY_OK", "text:abc"), hisense.sent)

        val (netcast, netcastDevice) = tv(DeviceBrand.LG_BriveRen, BriverenCommandHandler())
        ConnectSdkControlImpl.remoteAction(netcastDevice, CommandType.KEY_EVENT, 19)
        ConnectSdkControlImpl.remoteAction(netcastDevice, MouseType.LG_MOUSE, Pair(5, -3))
        // A move along one axis has a zero delta and still reaches the TV.
        ConnectSdkControlImpl.remoteAction(netcastDevice, MouseType.LG_MOUSE, Pair(5, 0))
        ConnectSdkControlImpl.remoteAction(netcastDevice, MouseType.LG_MOUSE, 66)
        assertEquals(listOf("key:12", "move:5,-3", "move:5,0", "click"), netcast.sent)
    }
}
