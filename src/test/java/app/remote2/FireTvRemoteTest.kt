package app.remote2

import android.os.Looper
import android.view.KeyEvent
import app.cast2.CastFacade
import app.cast3.UniversalDeviceManager
import app.connect.device.DeviceBrand
import app.device.CommandResult
import app.device.DeviceCallback
import app.device.DeviceCommand
import app.device.DeviceEvent
import app.device.DeviceStatus
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ssdp.SsdpDiscovery
import testing.StandInFireTv
import testing.joinWifi
import testing.until

/**
 * A Fire TV in the device hub, as the Application joins it: found by the SSDP search, connected
 * through the TV's remote app, paired by the PIN it shows, then driven by the HTTPS remote client.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the instrumented package makes one): the test starts servers.
@Config(instrumentedPackages = ["app.remote2"])
class FireTvRemoteTest {
    private lateinit var tv: StandInFireTv
    private val events = CopyOnWriteArrayList<DeviceCommand>()
    private val recorder = DeviceCallback { events.add(it) }

    @Before
    fun setUp() {
        tv = StandInFireTv().start()
        joinWifi()
        UniversalDeviceManager.eventListeners.add(recorder)
    }

    @After
    fun tearDown() {
        UniversalDeviceManager.eventListeners.remove(recorder)
        SsdpDiscovery.devices.remove("stand-in-fire-tv")
        tv.stop()
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) = until(what, condition)

    private fun fireTv() = UniversalDeviceManager.devices.single { it.brand == DeviceBrand.AMAZON }

    @Test
    fun foundFireTvIsPairedByItsPinAndTakesKeysWithItsToken() {
        waitFor("the Fire TV in the hub") {
            SsdpDiscovery.search(listOf("urn:dial-multiscreen-org:service:dial:1"))
            UniversalDeviceManager.devices.any { it.brand == DeviceBrand.AMAZON }
        }
        assertEquals("Stand-in Fire TV", fireTv().name)
        assertEquals("127.0.0.1", fireTv().ipAddress)

        UniversalDeviceManager.connectDevice(fireTv(), false)
        waitFor("the pairing request") {
            events.any { it.type == DeviceCommand.EventType.CUSTOM && it.value == DeviceEvent.EventKey.REQUIRE_PAIRING }
        }
        assertTrue(tv.requests.contains("POST /apps/FireTVRemote"))
        waitFor("the PIN on the TV") { tv.pinsShown.isNotEmpty() }

        // A wrong PIN is refused and leaves the TV disconnected.
        UniversalDeviceManager.sendRemoteAction(fireTv(), DeviceEvent.CommandType.SEND_PAIR_KEY, "0000")
        waitFor("the refusal") { events.any { it.type == DeviceCommand.EventType.ERROR && it.value == CommandResult.PIN_VERITY_FAILED } }
        assertEquals(DeviceStatus.DISCONNECTED, fireTv().status)

        UniversalDeviceManager.sendRemoteAction(fireTv(), DeviceEvent.CommandType.SEND_PAIR_KEY, tv.pin)
        waitFor("CONNECTED") { fireTv().status == DeviceStatus.CONNECTED }

        UniversalDeviceManager.sendRemoteAction(fireTv(), DeviceEvent.CommandType.KEY_EVENT, KeyEvent.KEYCODE_DPAD_UP)
        UniversalDeviceManager.sendRemoteAction(fireTv(), DeviceEvent.CommandType.KEY_EVENT, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        waitFor("the keys on the TV") {
            tv.requests.contains("POST /v1/FireTV?action=dpad_up") && tv.requests.contains("POST /v1/media?action=play")
        }
        // The token went with the keys: the TV answered them, so the TV stays connected.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DeviceStatus.CONNECTED, fireTv().status)
    }
}
