package app.remote.ui3

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.cast.devices.ConnectedDeviceHolder
import app.chart.RemoteKeypadScreen
import app.input.RemoteCapabilities
import app.remote.control.RemoteKeyHandler
import app.remote.fragment.RemoteViewModel
import app.remote.spec.ColorSchemes
import app.ui.TouchPadView
import device.model.ConnectionEvent
import device.model.DeviceItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.WebOsTvHub

/**
 * The d-pad touchpad host and the keypad screen: drags on the pad and taps on the keypad become
 * d-pad keys of the handler each is given.
 */
@RunWith(RobolectricTestRunner::class)
class TouchpadHostTest {
    private lateinit var hub: WebOsTvHub

    @Before
    fun setUp() {
        hub = WebOsTvHub().start().connect()
        val device = hub.device
        ConnectedDeviceHolder.setConnection(DeviceItem(device.name, device.id, device.ipAddress,
            ConnectionEvent.ConnectionState.CONNECTED, device), ConnectionEvent.ConnectionState.CONNECTED)
    }

    @After
    fun tearDown() {
        ConnectedDeviceHolder.setConnection(null, ConnectionEvent.ConnectionState.DISCONNECTED)
        hub.stop()
    }

    private fun buttons() = hub.tv.pointerMessages.filter { it.startsWith("type:button") }
        .map { it.lines().first { l -> l.startsWith("name:") }.removePrefix("name:") }

    private fun View.pad(): TouchPadView? = this as? TouchPadView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).pad() } }

    /** Hosts [content] with a new handler; returns the handler and a touch on the pad it draws. */
    private fun hostedPad(content: @Composable (RemoteKeyHandler) -> Unit): Pair<RemoteKeyHandler, (Int, Float, Float) -> Boolean> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val handler = RemoteKeyHandler(RemoteViewModel(), activity, RemoteCapabilities(), {}, {})
        activity.setContent { content(handler) }
        shadowOf(Looper.getMainLooper()).idle()
        val pad = activity.window.decorView.pad()!!
        val t = SystemClock.uptimeMillis()
        return handler to { action, x, y -> pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0)) }
    }

    @Test
    fun aDragOnTheHostedPadSendsItsArrowKeyThroughItsHandler() {
        val (first, touch) = hostedPad { TouchpadHost.Touchpad(it, Modifier.size(300.dp)) }
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(MotionEvent.ACTION_MOVE, 160f, 104f)
        touch(MotionEvent.ACTION_UP, 160f, 104f)
        hub.waitFor("the key") { buttons().size == 1 }
        assertEquals(listOf("RIGHT"), buttons())
        assertEquals(1, first.interactions)
    }

    @Test
    fun theWebOsPointerPadMovesTheTvsPointerThroughItsHandler() {
        val touch = hostedPad { TouchPadActionBar(it, Modifier.size(300.dp)) }.second
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(MotionEvent.ACTION_MOVE, 110f, 105f)
        touch(MotionEvent.ACTION_UP, 110f, 105f)
        hub.waitFor("the pointer") { hub.tv.pointerMessages.any { it.startsWith("type:move") } }
        assertEquals("type:move\ndx:20.0\ndy:10.0\ndown:0\n\n", hub.tv.pointerMessages.first { it.startsWith("type:move") })
    }

    @Test
    fun aSlowDragOnThePointerPadStillMovesTheTvsPointer() {
        val touch = hostedPad { TouchPadActionBar(it, Modifier.size(300.dp)) }.second
        // Each move is under a pixel; together they come to 1.8 px, one whole pixel sent as 2.
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(MotionEvent.ACTION_MOVE, 100.6f, 100f)
        touch(MotionEvent.ACTION_MOVE, 101.2f, 100f)
        touch(MotionEvent.ACTION_MOVE, 101.8f, 100f)
        touch(MotionEvent.ACTION_UP, 101.8f, 100f)
        hub.waitFor("the click") { hub.tv.pointerMessages.any { it.startsWith("type:click") } }
        assertEquals(listOf("dx:0.0", "dx:2.0", "dx:0.0"), hub.tv.pointerMessages
            .filter { it.startsWith("type:move") }.map { it.lines()[1] })
    }

    @Test
    fun aTapOnTheKeypadScreensCentreSendsOkThroughItsHandler() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val handler = RemoteKeyHandler(RemoteViewModel(), activity, RemoteCapabilities(), {}, {})
        activity.setContent { RemoteKeypadScreen(handler, ColorSchemes.colorScheme1, Modifier.size(300.dp), null) }
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val at = IntArray(2).also { content.getLocationInWindow(it) }
        val centre = 150 * content.resources.displayMetrics.density
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            content.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + centre, at[1] + centre, 0))
        hub.waitFor("the key") { buttons().size == 1 }
        assertEquals(listOf("ENTER"), buttons())
    }
}
