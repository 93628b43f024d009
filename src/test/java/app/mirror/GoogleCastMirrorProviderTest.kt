package app.mirror

import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.cast.devices.ConnectedDeviceHolder
import app.cast2.CastFacade
import app.connect.device.DeviceBrand
import app.device.HubDevice
import app.device.DeviceStatus
import cast.ConnectionStatus
import com.dalvevan.googlecast_sender.GoogleCastSenderManager
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import common.AppGlobals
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

/**
 * The Google Cast mirror that the facade picks for a Sony TV. The native sender (libsender) can't be
 * had, so only the sender's own checks before it run: a receiver address that is not an IPv4
 * literal fails the connection at once, reported as a stop and an error.
 */
// A sandbox of its own (the instrumented package makes one), whose Application's media server it stops.
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(instrumentedPackages = ["app.mirror"])
class GoogleCastMirrorProviderTest {
    private val app: LGApplication = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // No stop: the sender's stop goes to the native library, which this machine lacks.
        MirrorFacade.activeSession = null
        MirrorFacade.stateListener = null
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    @Test
    fun aReceiverNameThatIsNotAnIpv4AddressFailsTheConnection() {
        val sony = HubDevice("sony-1", "localhost", "Sony TV", DeviceStatus.CONNECTED, Any(), DeviceBrand.SONY)
        ConnectedDeviceHolder.setConnection(
            DeviceItem(sony.name, sony.id, sony.ipAddress, ConnectionState.CONNECTED, sony), ConnectionState.CONNECTED)
        AppGlobals.spUtils.putBoolean("SP_MIRROR_AUDIO", false)
        val events = mutableListOf<String>()
        MirrorFacade.stateListener = object : MirrorListener {
            override fun onStart() { events += "start" }
            override fun onStop() { events += "stop" }
            override fun onError(error: Int?) { events += "error" }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        assertEquals(MirrorStartResult.Started, MirrorFacade.start(activity, true))

        assertTrue(MirrorFacade.activeSession === GoogleCastMirrorProvider)
        assertEquals(ConnectionStatus.DISCONNECTED, GoogleCastSenderManager.state)
        assertEquals(listOf("stop", "error"), events)
        assertFalse(MirrorFacade.activeSession!!.isMirroring())
        // The capture's settings were taken before the connection: the audio toggle and the notification.
        assertFalse(GoogleCastSenderManager.audioEnabled)
        assertEquals(R.drawable.icon_notification_remote, GoogleCastSenderManager.sessionCode)
    }
}
