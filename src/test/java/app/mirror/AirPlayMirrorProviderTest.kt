package app.mirror

import airplay.search.AppleDevice
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.cast.devices.ConnectedDeviceHolder
import app.cast2.CastFacade
import app.connect.device.DeviceBrand
import app.device.HubDevice
import app.device.DeviceStatus
import device.model.ConnectionEvent.ConnectionState
import device.model.DeviceItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The AirPlay mirror that the facade picks for an Apple TV. Its sender's native libraries (libap,
 * libairplay_mirror) can't be had, so no AirPlay session connects: the start is refused by the
 * sender and reported to the facade as an error.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(instrumentedPackages = ["app.mirror"])
class AirPlayMirrorProviderTest {

    @After
    fun tearDown() {
        MirrorFacade.activeSession = null
        MirrorFacade.stateListener = null
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    @Test
    fun anAppleTvWithoutAnAirPlaySessionReportsTheStartAsAnError() {
        val apple = AppleDevice("AABBCCDDEEFF", "127.0.0.1", "Living Room", 7000, DeviceBrand.APPLE)
        val device = HubDevice(apple.id, apple.ip, apple.name, DeviceStatus.CONNECTED, apple, DeviceBrand.APPLE)
        ConnectedDeviceHolder.setConnection(
            DeviceItem(device.name, device.id, device.ipAddress, ConnectionState.CONNECTED, device), ConnectionState.CONNECTED)
        val events = mutableListOf<String>()
        MirrorFacade.stateListener = object : MirrorListener {
            override fun onStart() { events += "start" }
            override fun onStop() { events += "stop" }
            override fun onError(error: Int?) { events += "error" }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        assertEquals(MirrorStartResult.Started, MirrorFacade.start(activity, true))
        assertTrue(MirrorFacade.activeSession === AirPlayMirrorProvider)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("error"), events)
        assertFalse(MirrorFacade.activeSession!!.isMirroring())
    }
}
