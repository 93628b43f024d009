package app.mirror

import android.app.Application
import app.connect.device.DeviceBrand
import app.control.BrandDevice
import app.device.HubDevice
import app.device.DeviceStatus
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.connectsdk.service.WebOSTVService
import com.connectsdk.service.config.ServiceConfig
import app.device.registry.DeviceSessionRegistry
import device.model.ConnectionEvent
import device.model.DeviceItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.StandInWebOsTv
import testing.until

/**
 * What the mirror transports ask of the connected TV: the webOS browser opened on the phone's receiver page, and the
 * phone's HLS stream played in the TV's media player, counted as started once the TV reports it playing.
 */
@RunWith(RobolectricTestRunner::class)
class MirrorDeviceLauncherTest {
    private val stand = StandInWebOsTv().start()
    private lateinit var connectable: ConnectableDevice
    private lateinit var tv: DeviceItem

    private fun waitFor(what: String, condition: () -> Boolean) = until(what, condition)

    /** The TV as the hub lists it once connected: its Connect SDK device under the brand's wrapper. */
    @Before
    fun setUp() {
        val description = stand.serviceDescription()
        connectable = ConnectableDevice(description)
        val service = WebOSTVService(description, ServiceConfig(description))
        service.setPairingType(DeviceService.PairingType.FIRST_SCREEN)
        connectable.addService(service)
        connectable.connect()
        waitFor("connected") { connectable.isConnected }
        val device = HubDevice(stand.uuid, stand.host, stand.name, DeviceStatus.CONNECTED,
            BrandDevice(DeviceBrand.LG_WEBOS, connectable), DeviceBrand.LG_WEBOS)
        tv = DeviceItem(device.name, device.id, device.ipAddress, ConnectionEvent.ConnectionState.CONNECTED, device)
    }

    @After
    fun tearDown() {
        MirrorDeviceLauncher.stopPlayback(null)
        connectable.disconnect()
        stand.stop()
    }

    @Test
    fun opensTheReceiverPageInTheTvBrowser() {
        MirrorDeviceLauncher.launchBrowser(tv, "http://127.0.0.1:9490/")

        waitFor("the browser launch") { stand.uris.contains("ssap://system.launcher/launch") }
        val launch = stand.requests.last { it.uri == "ssap://system.launcher/launch" }.payload
        assertEquals("com.webos.app.browser", launch.getString("id"))
        assertEquals("http://127.0.0.1:9490/", launch.getJSONObject("params").getString("target"))
        // A webOS TV has its own media player, so no second (DLNA) endpoint is looked for.
        assertFalse(DeviceSessionRegistry.isSupported(tv))
    }

    @Test
    fun playsTheHlsStreamUntilStopped() {
        val url = "http://127.0.0.1:9480/mirror/mirror.m3u8?sid=1"
        val played = CoroutineScope(Dispatchers.Default).async { MirrorDeviceLauncher.playM3u8(tv, url) }
        waitFor("the TV to report playing") { played.isCompleted }

        assertTrue(played.getCompleted())
        assertEquals(url, stand.mediaUrl)
        assertTrue(MirrorDeviceLauncher.activeControl != null)

        MirrorDeviceLauncher.stopPlayback(tv)
        waitFor("the stop") { stand.playState == "idle" }
        assertNull(stand.mediaUrl)
        assertNull(MirrorDeviceLauncher.activeControl)
        assertNull(MirrorDeviceLauncher.playStateSubscription)
    }
}
