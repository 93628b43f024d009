/*
 * Turns remote-control commands into Connect SDK calls on the chosen device. Pairing keys are
 * passed through unchanged, text goes through TextInputControl, and key codes become key names
 * sent through KeyValueControl. Command types not listed here are ignored.
 */
package app.remote

import android.view.KeyEvent
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.TextInputControl
import app.connect.device.DeviceBrand
import app.control.BrandDevice
import app.control.CommandListener
import app.control.KeyCodeMaps
import app.device.DeviceEvent

class ConnectableKeyHandler : CommandListener() {
    /**
     * Play/pause state kept locally and never read from the TV; it starts false, so the first
     * press sends KEY_PLAY and the next sends KEY_PAUSE.
     */
    var paused: Boolean = false

    override fun onCommandSent(brandDevice: BrandDevice, type: Enum<*>?, value: Any?) {
        val connectDevice = brandDevice.device
        when (type) {
            DeviceEvent.CommandType.SEND_PAIR_KEY -> {
                if (value is String) connectDevice.sendPairingKey(value)
            }

            DeviceEvent.CommandType.KEY_EVENT -> {
                if (value is Int) {
                    if (value == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                        val key = if (paused) "KEY_PAUSE" else "KEY_PLAY"
                        connectDevice.getCapability(KeyValueControl::class.java)?.sendKeyValue(key, null)
                        // This flips even when the device lacks KeyValueControl and nothing was
                        // sent.
                        paused = !paused
                    } else {
                        // Key names always come from the SAMSUNG_LEGACY table, whatever the
                        // device; an unmapped code returns from onCommandSent, and an empty name
                        // sends nothing.
                        val prefix = KeyCodeMaps.getKeyName(value, DeviceBrand.SAMSUNG_LEGACY)
                            ?: return
                        if (prefix.isNotEmpty()) {
                            connectDevice.getCapability(KeyValueControl::class.java)
                                ?.sendKeyValue(prefix, null)
                        }
                    }
                }
            }

            DeviceEvent.CommandType.SEND_TEXT -> {
                if (value is String) {
                    connectDevice.getCapability(TextInputControl::class.java)
                        ?.sendText(value)
                }
            }
        }
    }
}
