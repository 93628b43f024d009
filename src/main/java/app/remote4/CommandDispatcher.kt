/*
 * Turns remote commands into Connect SDK calls on the brand device's underlying device. Key events
 * become key-value names, text goes to text input, and channel commands fetch the channel list or
 * open a channel. Each branch casts the parameter to the type it expects and drops the command
 * when the cast fails.
 */
package app.remote4

import android.view.KeyEvent
import app.connect.device.DeviceBrand
import app.control.BrandDevice
import app.control.ChannelListCommands
import app.control.CommandListener
import app.control.KeyCodeMaps
import app.device.DeviceEvent.CommandType
import app.device.DeviceInfo
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.TextInputControl

class CommandDispatcher : CommandListener() {
    override fun onCommandSent(brandDevice: BrandDevice, commandType: Enum<*>?, parameter: Any?) {
        val device = brandDevice.device
        if (commandType === CommandType.KEY_EVENT) {
            // A parameter that is not an Int ends the call, so nothing is sent.
            var keyCode = parameter as? Int ?: return
            var keyCodeName = ""
            // The Roku key map is checked first, so a code it contains is sent by that name and
            // never by the digit or letter rules below.
            if (KeyCodeMaps.getKeyMap(DeviceBrand.ROKU).indexOfKey(keyCode) >= 0) {
                keyCodeName = KeyCodeMaps.getKeyName(keyCode, DeviceBrand.ROKU) ?: ""
            } else if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
                // Digit key codes become the matching literal character '0'..'9'
                keyCodeName = "Lit_" + (48 + keyCode - KeyEvent.KEYCODE_0).toChar()
            } else if (keyCode in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z) {
                // Letter key codes become the matching literal character 'A'..'Z'
                keyCodeName = "Lit_" + (65 + keyCode - KeyEvent.KEYCODE_A).toChar()
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                keyCodeName = "Backspace"
            } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
                // A space is sent as the percent-encoded literal "%20".
                keyCodeName = "Lit_%20"
            }
            // Key codes that no branch maps leave the name empty, so they are ignored.
            if (keyCodeName.isNotEmpty()) {
                // If the device lacks this capability, getCapability gives null and the safe call
                // skips sending.
                device.getCapability(KeyValueControl::class.java)?.sendKeyValue(keyCodeName, null)
            }
        } else if (commandType === CommandType.SEND_TEXT) {
            val text = parameter as? String ?: return
            device.getCapability(TextInputControl::class.java)?.sendText(text)
        } else if (commandType === CommandType.FETCH_CHANNEL) {
            val showLogo = parameter as? Boolean ?: return
            ChannelListCommands.fetchChannelList(brandDevice, showLogo)
        } else if (commandType === CommandType.LAUNCH_CHANNEL) {
            val channelInfo = parameter as? DeviceInfo ?: return
            // The channel is opened without a response listener, so its result is not observed
            // here.
            device.getCapability(ChannelControl::class.java)?.openChannel(channelInfo, null)
        }
    }
}
