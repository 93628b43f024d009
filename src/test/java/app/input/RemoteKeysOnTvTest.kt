package app.input

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.cast3.UniversalDeviceManager
import app.device.DeviceEvent
import app.ui.TouchPadView
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.platform.connection.display.TvInputItem
import com.dalvevan.lg.remote.presentation.common.view.InputSelectDialog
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
import remote.keys.KeyCodes
import testing.WebOsTvHub
import testing.tap
import testing.untilNextFrames

/**
 * The remote's keys, touchpad, text and input choice, sent the way the remote sends them (the key's
 * code through KeyCodes and the device hub to the brand's handler), reaching the stand-in webOS TV.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteKeysOnTvTest {
    private lateinit var hub: WebOsTvHub
    private val tv get() = hub.tv
    private val device get() = hub.device
    private fun waitFor(what: String, condition: () -> Boolean) = hub.waitFor(what, condition)

    @Before
    fun setUp() {
        hub = WebOsTvHub().start().connect()
    }

    @After
    fun tearDown() = hub.stop()

    private fun press(key: RemoteKey) {
        assertTrue(key.name, KeyCodes.isKeySupported(key.keyCode, device.brand))
        UniversalDeviceManager.sendRemoteAction(device, DeviceEvent.CommandType.KEY_EVENT, key.keyCode)
    }

    private fun buttons() = tv.pointerMessages.filter { it.startsWith("type:button") }
        .map { it.lines().first { l -> l.startsWith("name:") }.removePrefix("name:") }

    @Test
    fun buttonsReachTheTvAsItsKeysAndServices() {
        val keys = listOf(RemoteKey.UP, RemoteKey.DOWN, RemoteKey.LEFT, RemoteKey.RIGHT, RemoteKey.ENTER,
            RemoteKey.BACK, RemoteKey.HOME, RemoteKey.NUM_1, RemoteKey.NUM_0, RemoteKey.RED, RemoteKey.GREEN,
            RemoteKey.YELLOW, RemoteKey.BLUE, RemoteKey.MUTE)
        keys.forEach { press(it) }
        waitFor("the buttons") { buttons().size == keys.size }
        assertEquals(listOf("UP", "DOWN", "LEFT", "RIGHT", "ENTER", "BACK", "HOME", "1", "0", "RED", "GREEN",
            "YELLOW", "BLUE", "MUTE"), buttons())

        val volume = tv.volume
        press(RemoteKey.VOLUME_UP)
        press(RemoteKey.VOLUME_UP)
        press(RemoteKey.VOLUME_DOWN)
        press(RemoteKey.CHANNEL_UP)
        waitFor("volume and channel") { tv.uris.contains("ssap://tv/channelUp") }
        assertEquals(volume + 1, tv.volume)
        assertEquals(2, tv.channel)
        press(RemoteKey.CHANNEL_DOWN)
        press(RemoteKey.LAST_CHANNEL)
        waitFor("channel down and live TV") { tv.uris.contains("ssap://system.launcher/launch") }
        assertEquals(1, tv.channel)
        assertEquals("com.webos.app.livetv", tv.foregroundApp)
    }

    @Test
    fun touchpadDragsMoveThePointerAndATapClicks() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pad = TouchPadView(activity)
        activity.setContentView(pad)
        pad.isLongPress = true
        pad.setOnGestureListener(object : TouchPadView.OnGestureListener {
            override fun onPress() {}
            override fun onMove(dx: Int, dy: Int) =
                UniversalDeviceManager.sendRemoteAction(device, DeviceEvent.MouseType.LG_MOUSE, Pair(dx, dy))
            override fun onClick() =
                UniversalDeviceManager.sendRemoteAction(device, DeviceEvent.MouseType.LG_MOUSE, RemoteKey.ENTER.keyCode)
        })
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) = pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(MotionEvent.ACTION_MOVE, 110.7f, 105f)
        touch(MotionEvent.ACTION_MOVE, 110.9f, 105f)
        touch(MotionEvent.ACTION_UP, 110f, 105f)
        touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        touch(MotionEvent.ACTION_UP, 53f, 54f)
        waitFor("the pointer") { tv.pointerMessages.any { it.startsWith("type:click") } }
        // Deltas are whole pixels doubled; the sub-pixel move and the long drag's release do not click.
        assertEquals(listOf("type:move\ndx:20.0\ndy:10.0\ndown:0\n\n", "type:move\ndx:0.0\ndy:0.0\ndown:0\n\n", "type:click\n\n"),
            tv.pointerMessages)
    }

    @Test
    fun typedTextAndTheChosenInputReachTheTv() {
        UniversalDeviceManager.sendRemoteAction(device, DeviceEvent.CommandType.SEND_TEXT, "news 24")
        waitFor("the text") { tv.uris.contains("ssap://com.webos.service.ime/insertText") }
        assertEquals("news 24", tv.requests.last { it.uri.endsWith("insertText") }.payload.getString("text"))

        // INPUT asks the TV for its inputs, as the remote does, and lists them in the dialog.
        startInputFacade()
        var inputs: List<TvInputItem>? = null
        InputFacade.requestInputList(device) { inputs = it }
        waitFor("the TV's inputs") { inputs != null }
        assertEquals(listOf(TvInputItem("HDMI_1", "HDMI 1", null, true), TvInputItem("HDMI_2", "HDMI 2", null, false),
            TvInputItem("AV_1", "AV", null, false)), inputs)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = InputSelectDialog()
        dialog.inputItems.addAll(inputs!!)
        dialog.selectListener = { UniversalDeviceManager.sendRemoteAction(device, DeviceEvent.EventKey.SWITCH_INPUT_SOURCE, it.id) }
        dialog.show(activity.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.dialog!!.findViewById<RecyclerView>(R.id.rv_input_list)!!
        untilNextFrames("the inputs drawn") { list.isShown && list.childCount == 3 }
        assertEquals(listOf("HDMI 1", "HDMI 2", "AV"), (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.tv_input_name)!!.text.toString()
        })
        tap(list.getChildAt(1))
        waitFor("the input switch") { tv.currentInput == "HDMI_2" }
        assertFalse(dialog.isAdded && dialog.dialog?.isShowing == true)
    }

    private fun startInputFacade() {
        if (InputFacade.inputThread.state == Thread.State.NEW) InputFacade.inputThread.start()
        InputFacade.handler = android.os.Handler(InputFacade.inputThread.looper)
        if (InputFacade.eventListener !in UniversalDeviceManager.eventListeners) UniversalDeviceManager.eventListeners.add(InputFacade.eventListener)
    }

    @Test
    fun anInputListThatNeverComesAnswersEmptyOnceAfterTenSeconds() {
        startInputFacade()
        tv.stop()
        val answers = mutableListOf<Pair<String, List<TvInputItem>>>()
        InputFacade.requestInputList(device) { answers.add("first" to it) }
        // A newer request replaces the waiting one; only its listener is answered.
        InputFacade.requestInputList(device) { answers.add("second" to it) }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(answers.isEmpty())
        shadowOf(InputFacade.inputThread.looper).idleFor(java.time.Duration.ofSeconds(10))
        waitFor("the timeout") { answers.isNotEmpty() }
        assertEquals(listOf("second" to emptyList<TvInputItem>()), answers)
    }

    @Test
    fun keysTheWebOsTvLacksAreNotSent() {
        assertFalse(KeyCodes.isKeySupported(RemoteKey.INPUT.keyCode, device.brand))
        assertFalse(KeyCodes.isKeySupported(RemoteKey.SETTINGS.keyCode, device.brand))
        // A code sent anyway that neither the table nor the services know reaches nothing.
        UniversalDeviceManager.sendRemoteAction(device, DeviceEvent.CommandType.KEY_EVENT, RemoteKey.INPUT.keyCode)
        press(RemoteKey.HOME)
        waitFor("HOME") { buttons().isNotEmpty() }
        assertEquals(listOf("HOME"), buttons())
    }
}
