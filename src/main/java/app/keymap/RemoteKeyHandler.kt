/*
 * Turns commands aimed at a connected TV into Connect SDK capability calls. onCommandSent picks a
 * branch by the event type, checks the payload's runtime type, and then calls the matching
 * capability of the underlying device. Key codes go through keyNames to become the TV's key
 * strings, while the play/pause key always sends pauseKey. An input-source list request is
 * answered by wrapping the device's external inputs in a DeviceEvent and posting it to the shared
 * listener on ConnectSdkControlImpl. A payload of the wrong type or a missing capability means
 * nothing is sent.
 */
package app.keymap

import android.util.SparseArray
import android.view.KeyEvent
import app.control.BrandDevice
import app.control.ChannelListCommands
import app.control.CommandListener
import app.control.ConnectSdkControlImpl
import app.device.DeviceEvent
import app.device.DeviceInfo
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.TextInputControl

/** Maps Android key codes to the TV's key names and forwards device events to the connected TV. */
class RemoteKeyHandler : CommandListener() {
    // Android key codes mapped to the key names the TV accepts
    val keyNames = SparseArray<String>().apply {
        // Codes missing from this table make SparseArray.get return null, and onCommandSent then
        // sends nothing. KEYCODE_MEDIA_PLAY_PAUSE is not listed because onCommandSent handles it
        // before any lookup.
        put(KeyEvent.KEYCODE_PROG_RED, "Red")
        put(KeyEvent.KEYCODE_PROG_GREEN, "Green")
        put(KeyEvent.KEYCODE_PROG_YELLOW, "Yellow")
        put(KeyEvent.KEYCODE_PROG_BLUE, "Blue")
        put(KeyEvent.KEYCODE_DPAD_UP, "Up")
        put(KeyEvent.KEYCODE_DPAD_DOWN, "Down")
        put(KeyEvent.KEYCODE_DPAD_LEFT, "Left")
        put(KeyEvent.KEYCODE_DPAD_RIGHT, "Right")
        put(KeyEvent.KEYCODE_ENTER, "Confirm")
        put(KeyEvent.KEYCODE_0, "Num0")
        put(KeyEvent.KEYCODE_1, "Num1")
        put(KeyEvent.KEYCODE_2, "Num2")
        put(KeyEvent.KEYCODE_3, "Num3")
        put(KeyEvent.KEYCODE_4, "Num4")
        put(KeyEvent.KEYCODE_5, "Num5")
        put(KeyEvent.KEYCODE_6, "Num6")
        put(KeyEvent.KEYCODE_7, "Num7")
        put(KeyEvent.KEYCODE_8, "Num8")
        put(KeyEvent.KEYCODE_9, "Num9")
        put(KeyEvent.KEYCODE_11, "Num11")
        put(KeyEvent.KEYCODE_12, "Num12")
        put(KeyEvent.KEYCODE_NUMPAD_DOT, "DOT")
        put(KeyEvent.KEYCODE_HOME, "Home")
        // Back and Escape reach the TV as two different keys, Return and Exit.
        put(KeyEvent.KEYCODE_BACK, "Return")
        put(KeyEvent.KEYCODE_ESCAPE, "Exit")
        put(KeyEvent.KEYCODE_TV, "Tv")
        put(KeyEvent.KEYCODE_TV_ANTENNA_CABLE, "TvAntennaCable")
        put(KeyEvent.KEYCODE_TV_INPUT, "TvInput")
        put(KeyEvent.KEYCODE_POWER, "TvPower")
        put(KeyEvent.KEYCODE_WAKEUP, "WakeUp")
        put(KeyEvent.KEYCODE_SLEEP, "Sleep")
        put(KeyEvent.KEYCODE_TV_TERRESTRIAL_ANALOG, "TvAnalog")
        put(KeyEvent.KEYCODE_PICTSYMBOLS, "PictureMode")
        put(KeyEvent.KEYCODE_CAPTIONS, "ClosedCaption")
        put(KeyEvent.KEYCODE_INFO, "Display")
        put(KeyEvent.KEYCODE_GUIDE, "GGuide")
        put(KeyEvent.KEYCODE_SYM, "SyncMenu")
        put(KeyEvent.KEYCODE_MENU, "ActionMenu")
        put(KeyEvent.KEYCODE_HELP, "Help")
        put(KeyEvent.KEYCODE_CHANNEL_UP, "ChannelUp")
        put(KeyEvent.KEYCODE_CHANNEL_DOWN, "ChannelDown")
        put(KeyEvent.KEYCODE_VOLUME_MUTE, "Mute")
        put(KeyEvent.KEYCODE_VOLUME_UP, "VolumeUp")
        put(KeyEvent.KEYCODE_VOLUME_DOWN, "VolumeDown")
        put(KeyEvent.KEYCODE_TV_AUDIO_DESCRIPTION, "Audio")
        put(KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK, "MediaAudioTrack")
        put(KeyEvent.KEYCODE_MEDIA_STOP, "Stop")
        put(KeyEvent.KEYCODE_MEDIA_REWIND, "Rewind")
        put(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, "Forward")
        put(KeyEvent.KEYCODE_MEDIA_RECORD, "Rec")
    }

    /**
     * Sent for every KEYCODE_MEDIA_PLAY_PAUSE press, so this handler never sends a separate play
     * key.
     */
    val pauseKey = "Pause"

    override fun onCommandSent(device: BrandDevice, eventType: Enum<*>?, data: Any?) {
        // Every branch queries capabilities on this underlying device. Each getCapability result
        // is used with a safe call, so a TV that lacks a capability gets nothing and no error is
        // raised.
        val connected = device.device
        // eventType mixes CommandType and EventKey values; an event matching no branch is
        // ignored.
        when (eventType) {
            DeviceEvent.CommandType.SEND_PAIR_KEY -> if (data is String) connected.sendPairingKey(data)
            DeviceEvent.CommandType.KEY_EVENT -> if (data is Int) {
                if (data == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    connected.getCapability(KeyValueControl::class.java)
                        ?.sendKeyValue(pauseKey, null)
                } else {
                    // Example: KEYCODE_DPAD_UP yields "Up", which is sent. An unmapped code such
                    // as KEYCODE_A yields null, and the isNullOrEmpty check drops it.
                    val name = keyNames.get(data)
                    if (!name.isNullOrEmpty()) {
                        connected.getCapability(KeyValueControl::class.java)?.sendKeyValue(name, null)
                    }
                }
            }
            DeviceEvent.CommandType.SEND_TEXT -> if (data is String) {
                connected.getCapability(TextInputControl::class.java)?.sendText(data)
            }
            // Receives the BrandDevice itself rather than its underlying device, and passes the
            // Boolean payload on unchanged.
            DeviceEvent.CommandType.FETCH_CHANNEL -> if (data is Boolean) {
                ChannelListCommands.fetchChannelList(device, data)
            }
            DeviceEvent.CommandType.LAUNCH_CHANNEL -> if (data is DeviceInfo) {
                // No response listener is passed, so the result of the channel change is not
                // reported here.
                connected.getCapability(ChannelControl::class.java)?.openChannel(data, null)
            }
            // The payload is ignored. The reply carries the device's external input list, which is
            // null when the TV has no ExternalInputControl. The cast of eventType cannot fail,
            // because this branch only matches that EventKey.
            DeviceEvent.EventKey.INPUT_SOURCE_LIST -> {
                val event = DeviceEvent(
                    DeviceEvent.EventType.DEVICE_CUSTOM_EVENT,
                    eventType as DeviceEvent.EventKey,
                    connected.getCapability(ExternalInputControl::class.java)?.allExternalInputList,
                )
                // Nothing is posted when no event listener is set.
                ConnectSdkControlImpl.eventListener?.handleEvent(event)
            }
            // A payload that is not an ExternalInputInfo is dropped, and the null listener leaves
            // the result of the switch unobserved.
            DeviceEvent.EventKey.SWITCH_INPUT_SOURCE -> if (data is ExternalInputInfo) {
                connected.getCapability(ExternalInputControl::class.java)?.setExternalInput(data, null)
            }
        }
    }

}
