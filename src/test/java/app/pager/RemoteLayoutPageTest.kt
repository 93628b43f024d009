package app.pager

import android.os.Looper
import app.cast.devices.ConnectedDeviceHolder
import app.util2.AppConstants
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import device.model.ConnectionEvent
import device.model.DeviceItem
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.keys.PageStyle
import testing.ComposeNodes
import testing.WebOsTvHub

/** The universal page of the Remote tab: the first commit's pager page, with the stand-in webOS TV shown. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (a package with no classes: instrumenting app.pager itself trips over a Kotlin class file).
@Config(instrumentedPackages = ["testing.sandbox.rpager"])
class RemoteLayoutPageTest {
    private lateinit var hub: WebOsTvHub
    private var main: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        hub = WebOsTvHub().start().connect()
        val device = hub.device
        ConnectedDeviceHolder.setConnection(DeviceItem(device.name, device.id, device.ipAddress,
            ConnectionEvent.ConnectionState.CONNECTED, device), ConnectionEvent.ConnectionState.CONNECTED)
    }

    @After
    fun tearDown() {
        AppConstants.config.value = null
        main?.pause()?.stop()?.destroy()
        ConnectedDeviceHolder.setConnection(null, ConnectionEvent.ConnectionState.DISCONNECTED)
        hub.stop()
        app.cast2.CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    private fun buttons() = hub.tv.pointerMessages.filter { it.startsWith("type:button") }
        .map { it.lines().first { l -> l.startsWith("name:") }.removePrefix("name:") }

    @Test
    fun theUniversalPageShowsThePagerPageWhoseKeysReachTheTv() {
        // The universal page previewed from the start, so the tab's first layout composes the pager's pages.
        AppConstants.config.value = PageStyle.UNIVERSAL
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { this.main = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = ComposeNodes((main.findTabFragment(MainActivity.Tab.REMOTE) as RemoteFragment).requireView())
        var texts = page.texts()
        var frames = 0
        while (!texts.contains("KBD") && frames++ < 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            texts = page.texts()
        }
        // The volume and channel rockers, HOME, and the toolbar page's MUTE, BACK and keyboard
        // keys; the universal layout has no EXIT or INPUT, so their places stay empty.
        assertTrue(texts.toString(), texts.containsAll(listOf("VOL", "CH", "HOME", "MUTE", "BACK", "KBD")))
        assertFalse(texts.toString(), texts.contains("EXIT") || texts.contains("INPUT"))

        page.click("HOME")
        hub.waitFor("HOME") { buttons().size == 1 }
        page.click("BACK")
        hub.waitFor("BACK") { buttons().size == 2 }
        assertEquals(listOf("HOME", "BACK"), buttons())
    }
}
