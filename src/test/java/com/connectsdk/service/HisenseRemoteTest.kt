package com.connectsdk.service

import android.os.Looper
import app.cast2.CastFacade
import app.cast3.UniversalDeviceManager
import app.connect.device.DeviceBrand
import app.control.ConnectSdkControlImpl
import app.device.CommandResult
import app.device.DeviceCallback
import app.device.DeviceCommand
import app.device.DeviceEvent
import app.device.DeviceStatus
import app.hisense.HisenseCommandHandler
import com.connectsdk.core.ExternalInputInfo
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StandInHisenseTv
import testing.until

/**
 * A Hisense VIDAA TV as the app's start joins it: the Connect SDK discovery finds it as HISENSE, the
 * connection goes over MQTT to the TV's broker, the code that the TV shows pairs it (a wrong one is
 * refused), and the app's Hisense driver sends keys, text and the input switch to the TV.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the instrumented package makes one): the app's start and discovery as a new process has them.
@Config(instrumentedPackages = ["com.connectsdk.service.hisensetest"])
class HisenseRemoteTest {
    private val tv = StandInHisenseTv().start()
    private val events = CopyOnWriteArrayList<DeviceCommand>()
    private val recorder = DeviceCallback { events.add(it) }

    init {
        UniversalDeviceManager.eventListeners.add(recorder)
    }

    @After
    fun tearDown() {
        UniversalDeviceManager.eventListeners.remove(recorder)
        UniversalDeviceManager.devices.filter { it.brand == DeviceBrand.HISENSE }.forEach { ConnectSdkControlImpl.disconnect(it.rawDevice) }
        tv.stop()
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    private fun hisense() = UniversalDeviceManager.devices.single { it.brand == DeviceBrand.HISENSE }

    private fun action(key: Enum<*>, value: Any?) = ConnectSdkControlImpl.remoteAction(hisense().rawDevice, key, value)

    private fun connectUntilTheCodeIsAsked() {
        events.clear()
        ConnectSdkControlImpl.connect(hisense().rawDevice)
        until("the code asked for") { events.any { it.type == DeviceCommand.EventType.CUSTOM && it.value == DeviceEvent.EventKey.REQUIRE_PAIRING } }
    }

    @Test
    fun foundAsHisensePairedByTheTvsCodeAndTakesKeysTextAndTheInputSwitch() {
        until("the Hisense driver") { ConnectSdkControlImpl.brandDrivers[DeviceBrand.HISENSE] is HisenseCommandHandler }
        // The search restarts a second later on the SDK's thread and reaches the TV on this machine.
        ConnectSdkControlImpl.startSearch()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        until("the Hisense TV in the hub") { UniversalDeviceManager.devices.any { it.brand == DeviceBrand.HISENSE } }
        assertEquals("Stand-in Hisense", hisense().name)

        connectUntilTheCodeIsAsked()
        val request = JSONObject(tv.payloads("vidaa_app_connect").last())
        assertEquals("Mobile App", request.getString("device_type"))
        action(DeviceEvent.CommandType.SEND_PAIR_KEY, "0000")
        until("the refusal") { events.any { it.type == DeviceCommand.EventType.ERROR && it.value == CommandResult.UNAUTHORIZED } }
        assertEquals(DeviceStatus.DISCONNECTED, hisense().status)

        connectUntilTheCodeIsAsked()
        action(DeviceEvent.CommandType.SEND_PAIR_KEY, tv.code)
        until("CONNECTED") { hisense().status == DeviceStatus.CONNECTED }

        action(DeviceEvent.CommandType.KEY_EVENT, 66)
        action(DeviceEvent.CommandType.SEND_TEXT, "hi")
        until("the key and the text") { tv.payloads("sendkey").isNotEmpty() && tv.payloads("input").isNotEmpty() }
        assertEquals(listOf("KEY_OK"), tv.payloads("sendkey"))
        assertEquals(listOf("Lit_hi"), tv.payloads("input"))

        action(DeviceEvent.EventKey.INPUT_SOURCE_LIST, null)
        until("the TV's inputs") {
            events.any { e -> e.value == DeviceEvent.EventKey.INPUT_SOURCE_LIST && (e.data as? List<*>)?.any { (it as ExternalInputInfo).id == "HDMI1" } == true }
        }
        action(DeviceEvent.EventKey.SWITCH_INPUT_SOURCE, "HDMI1")
        until("the switch") { tv.payloads("changesource").isNotEmpty() }
        assertEquals("HDMI1", JSONObject(tv.payloads("changesource").single()).getString("sourceid"))
    }
}
