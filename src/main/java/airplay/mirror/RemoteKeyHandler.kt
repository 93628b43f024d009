package airplay.mirror

import android.view.KeyEvent
import app.device.DeviceEvent as InputCommand
import airplay.search.AppleDevice
import com.dalvevan.airplay_mirror_sender.AirPlayController
import kotlin.jvm.functions.Function0

internal class RemoteKeyHandler(
    private val payload: Any?,
    private val eventType: Enum<*>?,
    private val value: Any?,
) : Function0<Unit> {
    override fun invoke() {
        // Payloads that are not an AppleDevice are ignored.
        val device = payload as? AppleDevice ?: return
        val connectedId = AirPlayController.getConnectedId()
        val uuid = device.id
        // Commands are acted on only for the currently connected device.
        if (uuid != connectedId) {
            return
        }
        val command = eventType
        val input = value
        if (command === InputCommand.CommandType.SEND_PAIR_KEY) {
            // A non-String pin drops the command silently.
            val pin = input as? String ?: return
            val session = uuid
            AirPlayController.submitPairCode(session, pin)
        } else if (command === InputCommand.CommandType.KEY_EVENT) {
            // Remote Control Key Handling
            if (!device.isSupported) return
            // A non-Int key code drops the event silently.
            val keyCode = input as? Int ?: return
            val session = uuid
            // Media keys go out as HID consumer page (12) usages: 176 play, 177 pause, 205 play/pause
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> AirPlayController.sendRemoteKey(session, "up")
                KeyEvent.KEYCODE_DPAD_DOWN -> AirPlayController.sendRemoteKey(session, "down")
                KeyEvent.KEYCODE_DPAD_LEFT -> AirPlayController.sendRemoteKey(session, "left")
                KeyEvent.KEYCODE_DPAD_RIGHT -> AirPlayController.sendRemoteKey(session, "right")
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER -> AirPlayController.sendRemoteKey(session, "select")
                KeyEvent.KEYCODE_BACK -> AirPlayController.sendRemoteKey(session, "menu")
                KeyEvent.KEYCODE_HOME -> AirPlayController.sendRemoteKey(session, "home")
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> AirPlayController.sendRemoteKeyCode(session, 12, 205)
                // Power is sent as a toggle rather than a named key or usage code.
                KeyEvent.KEYCODE_POWER -> AirPlayController.toggleRemotePower(session)
                KeyEvent.KEYCODE_MEDIA_PLAY -> AirPlayController.sendRemoteKeyCode(session, 12, 176)
                KeyEvent.KEYCODE_MEDIA_PAUSE -> AirPlayController.sendRemoteKeyCode(session, 12, 177)
                KeyEvent.KEYCODE_TV -> AirPlayController.sendRemoteKey(session, "topmenu")
            }
        }
    }
}
