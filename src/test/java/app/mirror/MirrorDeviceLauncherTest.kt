package app.mirror

import android.app.Application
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
import testing.WebOsTvHub

/**
 * What the mirror transports ask of the connected TV: the webOS browser opened on the phone's receiver page, and the
 * phone's HLS stream played in the TV's media player, counted as started once the TV reports it playing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MirrorDeviceLauncherTest {
    private lateinit var hub: WebOsTvHub
    private lateinit var tv: DeviceItem

    @Before
    fun setUp() {
        hub = WebOsTvHub().start().connect()
        val device = hub.device
        tv = DeviceItem(device.name, device.id, device.ipAddress, ConnectionEvent.ConnectionState.CONNECTED, device)
    }

    @After
    fun tearDown() {
        MirrorDeviceLauncher.stopPlayback(null)
        hub.stop()
    }

    @Test
    fun opensTheReceiverPageInTheTvBrowser() {
        MirrorDeviceLauncher.launchBrowser(tv, "http://127.0.0.1:9490/")

        hub.waitFor("the browser launch") { hub.tv.uris.contains("ssap://system.launcher/launch") }
        val launch = hub.tv.requests.last { it.uri == "ssap://system.launcher/launch" }.payload
        assertEquals("com.webos.app.browser", launch.getString("id"))
        assertEquals("http://127.0.0.1:9490/", launch.getJSONObject("params").getString("target"))
        // A webOS TV has its own media player, so no second (DLNA) endpoint is looked for.
        assertFalse(DeviceSessionRegistry.isSupported(tv))
    }

    @Test
    fun playsTheHlsStreamUntilStopped() {
        val url = "http://127.0.0.1:9480/mirror/mirror.m3u8?sid=1"
        val played = CoroutineScope(Dispatchers.Default).async { MirrorDeviceLauncher.playM3u8(tv, url) }
        hub.waitFor("the TV to report playing") { played.isCompleted }

        assertTrue(played.getCompleted())
        assertEquals(url, hub.tv.mediaUrl)
        assertTrue(MirrorDeviceLauncher.activeControl != null)

        MirrorDeviceLauncher.stopPlayback(tv)
        hub.waitFor("the stop") { hub.tv.playState == "idle" }
        assertNull(hub.tv.mediaUrl)
        assertNull(MirrorDeviceLauncher.activeControl)
        assertNull(MirrorDeviceLauncher.playStateSubscription)
    }
}
