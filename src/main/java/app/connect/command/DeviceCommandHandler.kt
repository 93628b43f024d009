/*
 * Translates commands for a Connect SDK device into capability calls, chosen by the command enum.
 * The input source list query is answered with a DEVICE_CUSTOM_EVENT through
 * ConnectSdkControlImpl.eventListener. Each branch checks the payload type first and returns
 * silently on a mismatch, and each capability call is skipped when the device lacks that
 * capability. The only state kept is the play/pause toggle.
 */
package app.connect.command

import android.view.KeyEvent
import app.connect.device.DeviceBrand
import app.control.BrandDevice
import app.control.ChannelListCommands
import app.control.CommandListener
import app.control.ConnectSdkControlImpl
import app.control.KeyCodeMaps
import app.device.DeviceEvent
import app.device.DeviceInfo
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.KeyValueControl

class DeviceCommandHandler : CommandListener() {
    /**
     * Flipped on every play/pause key, so consecutive presses alternate between the two key lists.
     * It starts false, so the first press sends the CODE 3 list.
     */
    private var alternateKeys: Boolean = false
    override fun onCommandSent(
        device: BrandDevice,
        commandKey: Enum<*>?,
        payload: Any?
    ) {
        val connectSdkDevice = device.device
        
        when (commandKey) {
            DeviceEvent.CommandType.SEND_PAIR_KEY -> {
                val pairKey = payload as? String ?: return
                connectSdkDevice.sendPairingKey(pairKey)
            }
            DeviceEvent.EventKey.INPUT_SOURCE_LIST -> {
                // The list is read synchronously from the device's ExternalInputControl and is
                // null when that capability is missing.
                ConnectSdkControlImpl.eventListener?.handleEvent(
                    DeviceEvent(
                        type = DeviceEvent.EventType.DEVICE_CUSTOM_EVENT,
                        value = DeviceEvent.EventKey.INPUT_SOURCE_LIST,
                        data = connectSdkDevice.getCapability(ExternalInputControl::class.java)?.allExternalInputList
                    )
                )
            }
            DeviceEvent.EventKey.SWITCH_INPUT_SOURCE -> {
                val externalInputInfo = payload as? ExternalInputInfo ?: return
                // Passing null as the listener means the outcome of the switch is not reported.
                connectSdkDevice.getCapability(ExternalInputControl::class.java)?.setExternalInput(externalInputInfo, null)
            }
            DeviceEvent.CommandType.KEY_EVENT -> {
                val keyCode = payload as? Int ?: return

                // Play/pause is sent as raw key list JSON instead of a mapped key name, and the
                // early return keeps it out of the key map lookup.
                if(keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    connectSdkDevice.getCapability(KeyValueControl::class.java)?.sendKeyValue(if (alternateKeys) {
                        "{\"KEYLIST\":[{\"CODE\":2,\"ACTION\":\"KEYPRESS\",\"CODESET\":2}]}"
                    } else {
                        "{\"KEYLIST\":[{\"CODE\":3,\"ACTION\":\"KEYPRESS\",\"CODESET\":2}]}"
                    }, null)

                    alternateKeys = !alternateKeys
                    return
                }

                // Other keys are looked up in the VIZIO key map. Codes that map to null or an
                // empty name are dropped.
                val keyName = KeyCodeMaps.getKeyName(keyCode, DeviceBrand.VIZIO)

                // Check for null or empty string, not just null
                if (keyName.isNullOrEmpty()) return

                connectSdkDevice.getCapability(KeyValueControl::class.java)?.sendKeyValue(
                    keyName,
                    null
                )
            }
            DeviceEvent.CommandType.SEND_TEXT -> {
                // Sends one character per command, with its code point as CODE in CODESET 0. For
                // example, 'A' gives CODE 65. The keyboard's text (a String) goes one character at a time.
                (payload as? String)?.forEach { onCommandSent(device, commandKey, it) }
                // A String payload has already been expanded by the recursive calls above, so it
                // fails this cast and returns here. A Char payload falls through and is sent.
                val char = payload as? Char ?: return
                connectSdkDevice.getCapability(KeyValueControl::class.java)?.sendKeyValue(
                    "{\"KEYLIST\":[{\"ACTION\":\"KEYPRESS\",\"CODE\":${char.code},\"CODESET\":0}]}",
                    null
                )
            }
            DeviceEvent.CommandType.FETCH_CHANNEL -> {
                // The refresh flag is passed straight to ChannelListCommands. A payload that is
                // not a Boolean skips the fetch.
                val refresh = payload as? Boolean ?: return
                ChannelListCommands.fetchChannelList(device, refresh)
            }
            DeviceEvent.CommandType.LAUNCH_CHANNEL -> {
                val channelInfo = payload as? DeviceInfo ?: return
                // A failed launch is reported by LaunchChannelListener along with the same channel
                // info.
                connectSdkDevice.getCapability(ChannelControl::class.java)?.openChannel(channelInfo, LaunchChannelListener(payload = channelInfo))
            }
            else -> {}
        }
    }
}
