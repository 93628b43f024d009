package com.connectsdk.service

import android.os.Looper
import android.view.KeyEvent
import app.briveren.BriverenCommandHandler
import app.cast2.CastFacade
import app.cast3.UniversalDeviceManager
import app.connect.device.DeviceBrand
import app.control.BrandDevice
import app.control.ConnectSdkControlImpl
import app.device.CommandResult
import app.device.DeviceCallback
import app.device.DeviceCommand
import app.device.DeviceEvent
import app.device.DeviceEvent.CommandType
import app.device.DeviceEvent.MouseType
import app.device.DeviceInfo
import app.device.DeviceStatus
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StandInNetcastTv
import testing.until

/**
 * An LG NetCast TV as the app joins it: the app's SSDP search finds it as a media renderer of LG without webOS
 * (brand LG_BriveRen); connecting makes the TV show its key and asks for the PIN; a wrong key is refused, the
 * right one connects, and the app's keys, pointer, text, input picker and app list reach the TV.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the instrumented package makes one): discovery finds this TV alone on 127.0.0.1.
@Config(instrumentedPackages = ["com.connectsdk.service.netcasttest"])
class NetcastRemoteTest {
    private val tv = StandInNetcastTv(key = "0729").start().pointDiscoveryHere()
    private val events = CopyOnWriteArrayList<DeviceCommand>()
    private val recorder = DeviceCallback { events.add(it) }

    @After
    fun tearDown() {
        UniversalDeviceManager.eventListeners.remove(recorder)
        tv.stop()
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    @Test
    fun theFoundTvPairsByItsKeyAfterAWrongOneAndTakesTheAppsCommands() {
        until("the NetCast driver") { ConnectSdkControlImpl.brandDrivers[DeviceBrand.LG_BriveRen] is BriverenCommandHandler }
        UniversalDeviceManager.eventListeners.add(recorder)
        // The app's search restarts discovery a second after it stops it (on the SDK's thread).
        ConnectSdkControlImpl.startSearch()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        until("the TV in the hub as LG_BriveRen") { UniversalDeviceManager.devices.any { it.id == tv.uuid && it.brand == DeviceBrand.LG_BriveRen } }
        val netcast = found().rawDevice as BrandDevice

        ConnectSdkControlImpl.connect(netcast)
        until("the PIN asked for") {
            events.any { it.value == DeviceEvent.EventKey.REQUIRE_PAIRING && (it.data as DeviceEvent.PairingInfo).pairingMode == DeviceEvent.PairingMode.PIN_CODE }
        }
        assertEquals(1, tv.keysShown)

        ConnectSdkControlImpl.remoteAction(netcast, CommandType.SEND_PAIR_KEY, "1111")
        until("the refusal") { events.any { it.type == DeviceCommand.EventType.ERROR && it.value == CommandResult.UNAUTHORIZED } }
        assertEquals(1, tv.refusedKeys)
        ConnectSdkControlImpl.remoteAction(netcast, CommandType.SEND_PAIR_KEY, tv.key)
        until("CONNECTED") { found().status == DeviceStatus.CONNECTED }

        ConnectSdkControlImpl.remoteAction(netcast, CommandType.KEY_EVENT, KeyEvent.KEYCODE_DPAD_UP)
        ConnectSdkControlImpl.remoteAction(netcast, CommandType.KEY_EVENT, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        ConnectSdkControlImpl.remoteAction(netcast, MouseType.LG_MOUSE, Pair(5, -3))
        ConnectSdkControlImpl.remoteAction(netcast, MouseType.LG_MOUSE, KeyEvent.KEYCODE_ENTER)
        ConnectSdkControlImpl.remoteAction(netcast, CommandType.SEND_TEXT, "hi")
        ConnectSdkControlImpl.remoteAction(netcast, DeviceEvent.EventKey.LAUNCH_INPUT_PICKER, null)
        ConnectSdkControlImpl.remoteAction(netcast, CommandType.FETCH_CHANNEL, true)
        until("the app list") { events.any { it.value == DeviceEvent.EventKey.CHANNEL_LIST } }
        val apps = (events.first { it.value == DeviceEvent.EventKey.CHANNEL_LIST }.data as DeviceEvent.ListPayload).list.map { it as DeviceInfo }
        assertEquals(tv.apps.map { it.second }, apps.map { it.channelName })
        ConnectSdkControlImpl.remoteAction(netcast, CommandType.LAUNCH_CHANNEL, apps.first())
        until("the commands on the TV") { tv.commands.size == 7 }
        assertEquals(listOf("HandleKeyInput 12", "HandleKeyInput 34", "HandleTouchMove 5,-3", "HandleTouchClick", "TextEdited hi",
            "HandleKeyInput 47", "AppExecute 7 YouTube"), tv.commands)
    }

    private fun found() = UniversalDeviceManager.devices.single { it.id == tv.uuid }
}
