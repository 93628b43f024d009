/*
 * Translates command events from a connected device into Connect SDK capability calls.
 * onCommandSent branches on the event type and casts the untyped payload to what that branch
 * needs: an Int key code becomes a key name for KeyValueControl, a String goes to
 * TextInputControl, a Boolean goes to the channel-list fetcher, and a ChannelInfo opens a channel.
 * A payload of the wrong type, an unlisted event type or a missing capability ends the call with
 * no action.
 */
package app.device2

import android.view.KeyEvent
import app.connect.device.DeviceBrand as Brand
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.TextInputControl
import app.control.BrandDevice as ConnectedDevice
import app.control.ChannelListCommands as ChannelFetcher
import app.control.CommandListener as DeviceEventHandler
import app.device.DeviceEvent as InputCommand
import com.connectsdk.core.ChannelInfo
import discovery.RemoteKeyMaps

class DefaultDeviceEventHandler : DeviceEventHandler() {
    override fun onCommandSent(device: ConnectedDevice, e: Enum<*>?, o: Any?) {
        val connectableDevice = device.device
        when (e) {
            InputCommand.CommandType.KEY_EVENT -> {
                // A non-Int payload returns silently, so nothing is sent.
                val keyCode: Int = (o as? Int) ?: return
                // Key names always come from the ROKU map, whatever the connected device is.
                val brand = Brand.ROKU
                // A code found in the key map wins over the digit and letter fallbacks. For
                // example, KEYCODE_5 with no mapping falls through to "Lit_5", and KEYCODE_C to
                // "Lit_C". A null name from getKeyName becomes empty.
                val keyName = if (RemoteKeyMaps.getKeyMap(brand).indexOfKey(keyCode) >= 0) {
                    RemoteKeyMaps.getKeyName(
                        keyCode,
                        brand
                    ).orEmpty()
                } else if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
                    // Android digit key codes become literal characters '0'..'9'
                    "Lit_" + (keyCode + 48 - KeyEvent.KEYCODE_0).toChar()
                } else if (keyCode in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z) {
                    // Android letter key codes become literal characters 'A'..'Z'
                    "Lit_" + (keyCode + 65 - KeyEvent.KEYCODE_A).toChar()
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    "Backspace"
                } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
                    "Lit_%20"
                } else {
                    ""
                }
                // An empty name means the code matched no rule, so no key value is sent.
                if (keyName.isNotEmpty()) {
                    connectableDevice.getCapability(KeyValueControl::class.java)?.sendKeyValue(
                        keyName,
                        null
                    )
                }
            }
            InputCommand.CommandType.SEND_TEXT -> {
                val text = (o as? String) ?: return
                connectableDevice.getCapability(TextInputControl::class.java)?.sendText(text)
            }
            InputCommand.CommandType.FETCH_CHANNEL -> {
                // The Boolean is passed on unchanged to fetchChannelList.
                val channels = (o as? Boolean) ?: return
                ChannelFetcher.fetchChannelList(device,channels)
            }
            InputCommand.CommandType.LAUNCH_CHANNEL -> {
                // A channel is opened only for a ChannelInfo payload, and only if the device
                // exposes ChannelControl.
                if (o is ChannelInfo) {
                    connectableDevice.getCapability(ChannelControl::class.java)?.openChannel(o, null)
                }
            }
            else -> return
        }
    }
}
