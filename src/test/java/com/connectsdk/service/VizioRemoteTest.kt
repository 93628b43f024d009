package com.connectsdk.service

import android.os.Looper
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.cast.devices.ConnectedDeviceHolder
import app.input.RemoteCapabilities
import app.remote.control.RemoteKeyHandler
import app.remote.fragment.RemoteViewModel
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.common.view.SendTextDialog
import app.cast2.CastFacade
import app.cast3.UniversalDeviceManager
import app.connect.command.DeviceCommandHandler
import app.connect.device.DeviceBrand
import app.control.BrandDevice
import app.control.ConnectSdkControlImpl
import app.device.CommandResult
import app.device.DeviceCallback
import app.device.DeviceCommand
import app.device.DeviceInfo
import app.device.DeviceEvent
import app.device.DeviceStatus
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.config.ServiceConfig
import com.connectsdk.service.config.ServiceDescription
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StandInVizioTv
import testing.until
import testing.joinWifi

/**
 * A Vizio SmartCast TV as the app joins it: found by the app's SSDP discovery as VIZIO, paired by
 * the PIN it shows (a wrong one refused), then the VIZIO driver's keys, text, input switching and
 * app launch reach it over HTTPS with the token that pairing gave.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: discovery keys devices by address, and every stand-in TV is on 127.0.0.1.
@Config(instrumentedPackages = ["com.connectsdk.service.viziotest"])
class VizioRemoteTest {
    private val tv = StandInVizioTv().start()
    private val events = CopyOnWriteArrayList<DeviceCommand>()
    private val recorder = DeviceCallback { events.add(it) }

    @Before
    fun setUp() {
        joinWifi()
        UniversalDeviceManager.eventListeners.add(recorder)
    }

    @After
    fun tearDown() {
        UniversalDeviceManager.eventListeners.remove(recorder)
        tv.stop()
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    @Test
    fun foundAsVizioPairedByItsPinThenKeysTextAndInputsReachTheTv() {
        until("the VIZIO driver") { ConnectSdkControlImpl.brandDrivers[DeviceBrand.VIZIO] is DeviceCommandHandler }
        // The app's search: discovery stops and starts again a second later, now searching here.
        ConnectSdkControlImpl.startSearch()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        until("the TV in the hub") { UniversalDeviceManager.devices.any { it.brand == DeviceBrand.VIZIO } }
        val vizio = UniversalDeviceManager.devices.single { it.brand == DeviceBrand.VIZIO }
        assertEquals("Stand-in Vizio", vizio.name)

        UniversalDeviceManager.connectDevice(vizio, false)
        until("the PIN request") { events.any { it.value == DeviceEvent.EventKey.REQUIRE_PAIRING } }
        assertEquals(1, tv.pinsShown)

        UniversalDeviceManager.sendRemoteAction(vizio, DeviceEvent.CommandType.SEND_PAIR_KEY, "0000")
        until("the refusal") { events.any { it.type == DeviceCommand.EventType.ERROR && it.value == CommandResult.CONNECT_FAILED } }
        assertEquals(DeviceStatus.DISCONNECTED, vizio.status)

        UniversalDeviceManager.sendRemoteAction(vizio, DeviceEvent.CommandType.SEND_PAIR_KEY, tv.pin)
        until("connected") { vizio.status == DeviceStatus.CONNECTED }

        UniversalDeviceManager.sendRemoteAction(vizio, DeviceEvent.CommandType.KEY_EVENT, KeyEvent.KEYCODE_DPAD_UP)
        UniversalDeviceManager.sendRemoteAction(vizio, DeviceEvent.CommandType.KEY_EVENT, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        until("the keys on the TV") { tv.commands.count { it.startsWith("PUT /key_command/") } == 2 }
        // The remote's keyboard: the typed text goes as one key press a character.
        until("the TV published") { ConnectedDeviceHolder.isConnected() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RemoteKeyHandler(RemoteViewModel(), activity, RemoteCapabilities(), {}, {}).onKeyboard()
        shadowOf(Looper.getMainLooper()).idle()
        val keyboard = activity.supportFragmentManager.fragments.filterIsInstance<SendTextDialog>().single()
        keyboard.dialog!!.findViewById<EditText>(R.id.et_text)!!.setText("Hi 7")
        keyboard.dialog!!.findViewById<TextView>(R.id.tv_ok)!!.performClick()
        until("the text on the TV") { tv.commands.count { it.startsWith("PUT /key_command/") } == 6 }
        assertEquals(listOf(
            """PUT /key_command/ {"KEYLIST":[{"CODE":8,"ACTION":"KEYPRESS","CODESET":3}]}""",
            """PUT /key_command/ {"KEYLIST":[{"CODE":3,"ACTION":"KEYPRESS","CODESET":2}]}""",
        ) + listOf(72, 105, 32, 55).map { """PUT /key_command/ {"KEYLIST":[{"ACTION":"KEYPRESS","CODE":$it,"CODESET":0}]}""" },
            tv.commands.filter { it.startsWith("PUT /key_command/") })

        UniversalDeviceManager.sendRemoteAction(vizio, DeviceEvent.EventKey.INPUT_SOURCE_LIST, null)
        until("the inputs") { events.any { it.value == DeviceEvent.EventKey.INPUT_SOURCE_LIST } }
        val inputs = events.first { it.value == DeviceEvent.EventKey.INPUT_SOURCE_LIST }.data as List<*>
        assertEquals(listOf("HDMI-1", "HDMI-2", "CAST"), inputs.map { (it as ExternalInputInfo).name })
        UniversalDeviceManager.sendRemoteAction(vizio, DeviceEvent.EventKey.SWITCH_INPUT_SOURCE, inputs[1])
        until("the input switched") { tv.currentInput == "HDMI-2" }
        val service = (vizio.rawDevice as BrandDevice).device.getServiceByClass(VizioService::class.java)!!
        until("the settings read") { service.settingValues?.get("volume") == "12" }

        // The apps: Vizio's catalogue kept to those with a launch payload; one is launched with it.
        UniversalDeviceManager.sendRemoteAction(vizio, DeviceEvent.CommandType.FETCH_CHANNEL, true)
        until("the apps") { events.any { it.value == DeviceEvent.EventKey.CHANNEL_LIST } }
        val apps = (events.first { it.value == DeviceEvent.EventKey.CHANNEL_LIST }.data as DeviceEvent.ListPayload).list
        assertEquals(listOf("Netflix"), apps.map { (it as DeviceInfo).channelName })
        UniversalDeviceManager.sendRemoteAction(vizio, DeviceEvent.CommandType.LAUNCH_CHANNEL, apps[0])
        until("the launch") { tv.commands.any { it.startsWith("PUT /app/launch") } }
        assertEquals("""PUT /app/launch {"VALUE":{"NAME_SPACE":3,"APP_ID":"1","MESSAGE":null}}""", tv.commands.last())
    }

    @Test
    fun theAppListStaysBusyUntilTheAvailabilityListAnswers() {
        val service = VizioService(ServiceDescription("urn:dial-multiscreen-org:service:dial:1", "vizio-apps", "127.0.0.1"), ServiceConfig("vizio-apps"))
        service.busy = true
        ChannelListResponseListener(service, null).onSuccess("""[{"id":"1","name":"Netflix","mobileAppInfo":{"app_icon_image_url":"n.png"}}]""")
        // A second requestChannel now would start another load, which clears this one's list.
        assertTrue(service.busy)
        until("the availability list") { !service.busy }
        assertEquals(listOf("Netflix"), service.appList.map { it.channelName })
    }
}
