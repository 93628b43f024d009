package app.compose.text

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import java.time.Duration
import app.cast.devices.ConnectedDeviceHolder
import app.util2.AppConstants
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import device.model.ConnectionEvent
import device.model.DeviceItem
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
import remote.keys.PageStyle
import testing.ComposeNodes
import testing.WebOsTvHub

/** The Remote tab's choice of layout (StyleSection) with the stand-in webOS TV shown. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the tests that share a sandbox after it found their Compose screens unrefreshed.
@org.robolectric.annotation.Config(instrumentedPackages = ["app.compose.text"])
class StyleSectionTest {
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
        // This class runs in a sandbox of its own: its Application's media server must not keep the port.
        app.cast2.CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    private fun openRemoteTab(): ComposeNodes {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { this.main = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return ComposeNodes((main.findTabFragment(MainActivity.Tab.REMOTE) as RemoteFragment).requireView())
    }

    /** Previews [style] and lets the page recompose until [shown] holds for its texts. */
    private fun show(style: PageStyle?, page: ComposeNodes, shown: (List<String>) -> Boolean): List<String> {
        AppConstants.config.value = style
        Snapshot.sendApplyNotifications()
        var texts = page.texts()
        var frames = 0
        while (!shown(texts) && frames++ < 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            texts = page.texts()
        }
        return texts
    }

    private fun buttons() = hub.tv.pointerMessages.filter { it.startsWith("type:button") }
        .map { it.lines().first { l -> l.startsWith("name:") }.removePrefix("name:") }

    @Test
    fun aPreviewedPageReplacesTheShownTvsLayoutEachBrandWithItsOwnAndKeysStillReachTheTv() {
        val page = openRemoteTab()
        // The LG TV's own layout: channels and the colour keys A to D.
        assertTrue(page.texts().containsAll(listOf("CH+", "A", "D", "OK")))

        // The Roku page previewed: no channels or colour keys, but the media keys.
        val roku = show(PageStyle.ROKU, page) { !it.contains("A") }
        assertFalse(roku.contains("CH+") || roku.contains("A"))
        assertTrue(roku.contains("PLAY"))
        page.click("OK")
        hub.waitFor("the key") { buttons().size == 1 }
        assertEquals(listOf("ENTER"), buttons())

        // Each brand's page gets its own layout: Apple TV the d-pad, home, back and volume alone;
        // Samsung channels and colour keys; the universal page no colour keys.
        val apple = show(PageStyle.APPLE_TV, page) { it.contains("OK") && !it.contains("PLAY") }
        assertFalse(apple.toString(), apple.contains("CH+") || apple.contains("A") || apple.contains("PLAY"))
        assertTrue(show(PageStyle.SAMSUNG, page) { it.contains("A") }.containsAll(listOf("CH+", "A")))
        assertFalse(show(PageStyle.UNIVERSAL, page) { !it.contains("A") }.contains("A"))

        // The preview ended: the shown TV's layout again.
        assertTrue(show(null, page) { it.contains("A") }.containsAll(listOf("CH+", "A")))
    }
}
