/*
 * Forwards pairing keys, key presses and text from device events to the connected TV's Connect SDK
 * capabilities. Key codes other than play/pause are translated through RemoteKeyMaps for
 * SAMSUNG_LEGACY. Play/pause alternates between two fixed key names using a flag kept on the
 * instance.
 */
package app.keys

import android.view.KeyEvent
import app.brand.Brand
import app.input.InputCommand
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.TextInputControl
import discovery.ConnectedDevice
import discovery.DeviceEventHandler
import discovery.RemoteKeyMaps

/** Forwards device events to the TV with the legacy key map, alternating play and pause on the play/pause key. */
class PlayPauseHandler : DeviceEventHandler() {
    /**
     * Starts false, so the first play/pause press sends KEY_PLAY and sets the flag true, and the
     * second sends KEY_PAUSE and sets it false. It flips even when no KeyValueControl was
     * available.
     */
    var isPaused = false

    override fun onDeviceEvent(device: ConnectedDevice, eventType: Enum<*>?, data: Any?) {
        val connected = device.connectableDevice
        when (eventType) {
            InputCommand.CommandType.SEND_PAIR_KEY -> {
                if (data is String) connected.sendPairingKey(data)
            }
            InputCommand.CommandType.KEY_EVENT -> {
                if (data is Int) {
                    if (data == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                        val key = if (isPaused) "KEY_PAUSE" else "KEY_PLAY"
                        connected.getCapability(KeyValueControl::class.java)?.sendKeyValue(key, null)
                        isPaused = !isPaused
                    } else {
                        // A null or empty name sends nothing. Event types other than the three
                        // handled here are ignored too.
                        val key = RemoteKeyMaps.getKeyName(data, Brand.SAMSUNG_LEGACY)
                        if (key != null && key.isNotEmpty()) {
                            connected.getCapability(KeyValueControl::class.java)?.sendKeyValue(key, null)
                        }
                    }
                }
            }
            InputCommand.CommandType.SEND_TEXT -> {
                if (data is String) {
                    connected.getCapability(TextInputControl::class.java)?.sendText(data)
                }
            }
        }
    }
}
