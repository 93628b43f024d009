package app.remote.control

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.cast.devices.ConnectedDeviceHolder
import app.cast3.UniversalDeviceManager
import app.input.InputFacade
import app.input.RemoteKeyDispatcher
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.remote.fragment.RemoteViewModel
import app.remote.ui3.TouchPadInputLambda
import app.remote.ui3.TouchpadListener
import app.remote.ui3.TouchpadState
import app.ui.TouchPadView
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.common.view.InputSelectDialog
import com.dalvevan.lg.remote.presentation.common.view.SendTextDialog
import device.model.ConnectionEvent
import device.model.DeviceItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.WebOsTvHub
import testing.tap
import testing.untilNextFrames

/**
 * The remote panel's actions (the handler StyleSection gives the buttons, touchpad, keyboard and
 * INPUT key) reaching the stand-in webOS TV.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteKeyHandlerTest {
    private lateinit var hub: WebOsTvHub
    private lateinit var activity: FragmentActivity
    private lateinit var handler: RemoteKeyHandler

    @Before
    fun setUp() {
        hub = WebOsTvHub().start().connect()
        if (InputFacade.inputThread.state == Thread.State.NEW) InputFacade.inputThread.start()
        InputFacade.handler = android.os.Handler(InputFacade.inputThread.looper)
        UniversalDeviceManager.eventListeners.add(InputFacade.eventListener)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        handler = RemoteKeyHandler(RemoteViewModel(), activity, RemoteCapabilities(), {}, {})
    }

    @After
    fun tearDown() {
        ConnectedDeviceHolder.setConnection(null, ConnectionEvent.ConnectionState.DISCONNECTED)
        hub.stop()
    }

    private fun publishConnected() {
        val device = hub.device
        ConnectedDeviceHolder.setConnection(DeviceItem(device.name, device.id, device.ipAddress,
            ConnectionEvent.ConnectionState.CONNECTED, device), ConnectionEvent.ConnectionState.CONNECTED)
    }

    private fun buttons() = hub.tv.pointerMessages.filter { it.startsWith("type:button") }
        .map { it.lines().first { l -> l.startsWith("name:") }.removePrefix("name:") }

    @Test
    fun buttonsTouchpadTextAndInputReachTheTv() {
        publishConnected()
        handler.onKey(RemoteKey.UP)
        handler.onKey(RemoteKey.ENTER)
        handler.onKey(RemoteKey.NUM_7)
        handler.onKey(RemoteKey.GREEN)
        hub.waitFor("the keys") { buttons().size == 4 }
        assertEquals(listOf("UP", "ENTER", "7", "GREEN"), buttons())
        val volume = hub.tv.volume
        handler.onVolumeUp()
        handler.onChannelUp()
        hub.waitFor("volume and channel") { hub.tv.uris.contains("ssap://tv/channelUp") }
        assertEquals(volume + 1, hub.tv.volume)

        // The webOS touchpad moves the TV's pointer and clicks.
        val pad = TouchPadView(activity)
        activity.setContentView(pad)
        TouchPadInputLambda(handler, 0).invoke(pad)
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) = pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(MotionEvent.ACTION_MOVE, 110.7f, 105f)
        touch(MotionEvent.ACTION_UP, 110f, 105f)
        touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        touch(MotionEvent.ACTION_UP, 51f, 51f)
        hub.waitFor("the pointer") { hub.tv.pointerMessages.any { it.startsWith("type:click") } }
        assertTrue(hub.tv.pointerMessages.any { it.startsWith("type:move\ndx:20.0\ndy:10.0") })

        // The keyboard key: the typed text goes to the TV.
        handler.onKeyboard()
        shadowOf(Looper.getMainLooper()).idle()
        val textDialog = activity.supportFragmentManager.fragments.filterIsInstance<SendTextDialog>().single()
        textDialog.dialog!!.findViewById<EditText>(R.id.et_text)!!.setText("news 24")
        tap(textDialog.dialog!!.findViewById<TextView>(R.id.tv_ok)!!)
        hub.waitFor("the text") { hub.tv.uris.contains("ssap://com.webos.service.ime/insertText") }
        assertEquals("news 24", hub.tv.requests.last { it.uri.endsWith("insertText") }.payload.getString("text"))

        // The INPUT key: the TV's inputs are listed and the chosen one is switched to.
        handler.onInput()
        hub.waitFor("the input list") {
            activity.supportFragmentManager.fragments.any { it is InputSelectDialog }
        }
        val inputDialog = activity.supportFragmentManager.fragments.filterIsInstance<InputSelectDialog>().single()
        val list = inputDialog.dialog!!.findViewById<RecyclerView>(R.id.rv_input_list)!!
        untilNextFrames("the inputs drawn") { list.isShown && list.childCount == 3 }
        assertEquals(listOf("HDMI 1", "HDMI 2", "AV"), (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.tv_input_name)!!.text.toString()
        })
        tap(list.getChildAt(2))
        hub.waitFor("the input switch") { hub.tv.currentInput == "AV_1" }
    }

    @Test
    fun dpadTouchpadTurnsSwipesIntoOneArrowKeyAPressAndATapIntoOk() {
        publishConnected()
        val pad = TouchPadView(activity)
        activity.setContentView(pad)
        val state = TouchpadState(repeatEnabled = true).apply { actionDispatcher = { handler } }
        pad.setOnGestureListener(TouchpadListener(state, pad))
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) = pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        // A rightward swipe sends RIGHT once however far it goes; a small move (8 px or less) sends nothing.
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(MotionEvent.ACTION_MOVE, 103f, 101f)
        touch(MotionEvent.ACTION_MOVE, 120f, 102f)
        touch(MotionEvent.ACTION_MOVE, 160f, 104f)
        touch(MotionEvent.ACTION_UP, 160f, 104f)
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(MotionEvent.ACTION_MOVE, 98f, 80f)
        touch(MotionEvent.ACTION_UP, 98f, 80f)
        touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        touch(MotionEvent.ACTION_UP, 52f, 51f)
        hub.waitFor("the keys") { buttons().size == 3 }
        assertEquals(listOf("RIGHT", "UP", "ENTER"), buttons())
    }

    @Test
    fun backAndHomeWhileCastingWait200msAndOnlyTheLatestIsSent() {
        publishConnected()
        RemoteKeyDispatcher.startTvNavigation(RemoteKey.BACK)
        RemoteKeyDispatcher.startTvNavigation(RemoteKey.HOME)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
        assertEquals(emptyList<String>(), buttons())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        hub.waitFor("HOME") { buttons().isNotEmpty() }
        assertEquals(listOf("HOME"), buttons())
    }

    @Test
    fun withNoTvPublishedAsConnectedNothingIsSentOrOpened() {
        handler.onKey(RemoteKey.HOME)
        handler.onKeyboard()
        handler.onInput()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
        assertEquals(emptyList<String>(), buttons())
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())

        // A key the connected TV lacks is dropped before the hub.
        publishConnected()
        handler.onKey(RemoteKey.SETTINGS)
        handler.onKey(RemoteKey.HOME)
        hub.waitFor("HOME") { buttons().isNotEmpty() }
        assertEquals(listOf("HOME"), buttons())
    }
}
