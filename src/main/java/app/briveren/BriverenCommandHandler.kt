/*
 * Turns commands sent to this CommandListener into Connect SDK capability calls on the device held
 * by the given BrandDevice. Each case checks the type of extra and does nothing when it does not
 * match. Each capability call is skipped when the device or that capability is null. Key events go
 * through the LG_BriveRen key map, except play/pause, which alternates between the Netcast PAUSE
 * and PLAY codes using a flag kept only in this instance. Keys with no case are ignored.
 */
package app.briveren

import android.view.KeyEvent
import app.connect.device.DeviceBrand
import app.control.BrandDevice
import app.control.ChannelListCommands
import app.control.CommandListener
import app.control.KeyCodeMaps
import app.device.DeviceEvent.CommandType
import app.device.DeviceEvent.EventKey
import app.device.DeviceEvent.MouseType
import app.device.DeviceInfo
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.MouseControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.netcast.NetcastVirtualKeycodes
import kotlin.Pair

//Handles received commands
class BriverenCommandHandler : CommandListener() {
    /**
     * Local guess of the playback state, flipped before each play/pause key is sent; it starts
     * false and is never read back from the TV.
     */
    private var playing = false

    override fun onCommandSent(device: BrandDevice, key: Enum<*>?, extra: Any?) {
        val connectDevice = device.device
        when (key) {
            CommandType.SEND_PAIR_KEY -> {
                if (extra is String) {
                    connectDevice?.sendPairingKey(extra)
                }
            }

            CommandType.KEY_EVENT -> {
                // A non-Int extra ends the whole method, which has the same effect as doing
                // nothing because no code follows the when.
                if (extra !is Int) return

                val keyCodeInt = (extra as Int?)!!

                val keyControl = connectDevice?.getCapability(
                    KeyValueControl::class.java
                )

                if (keyControl != null) {
                    val keyName: String?
                    if (keyCodeInt == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                        // Flip first, then pick: from the initial false, the first press sets true
                        // and sends PAUSE, and the second sets false and sends PLAY.
                        playing = playing != true
                        keyName = if (playing)
                            NetcastVirtualKeycodes.PAUSE.code.toString() else
                                NetcastVirtualKeycodes.PLAY.code.toString()
                    } else {
                        // Key codes missing from the LG_BriveRen map are sent as an empty key name
                        // rather than skipped.
                        keyName = KeyCodeMaps.getKeyName(keyCodeInt, DeviceBrand.LG_BriveRen) ?: ""
                    }

                    keyControl.sendKeyValue(keyName, null)
                }
            }

            // The extra is either a Pair of cursor deltas or the Int KEYCODE_ENTER for a click;
            // anything else is ignored.
            MouseType.LG_MOUSE -> {
                when {
                    extra is Pair<*, *> -> { //Mouse move params
                        val x = extra.first
                        val y = extra.second
                        // Moves when both deltas are Ints and at least one is nonzero. A move with
                        // both deltas at 0 is dropped.
                        if (x is Int && y is Int && (x != 0 || y != 0)) { //Move cursor
                            val keyControl = connectDevice?.getCapability(
                                MouseControl::class.java
                            )

                            keyControl?.move(x, y)
                        }
                    }

                    extra is Int && extra == KeyEvent.KEYCODE_ENTER -> { //Click command
                        val keyControl = connectDevice?.getCapability(
                            MouseControl::class.java
                        )

                        keyControl?.click()
                    }
                }
            }

            CommandType.FETCH_CHANNEL -> {
                if (extra is Boolean) {
                    ChannelListCommands.fetchChannelList(device, extra)
                }
            }

            CommandType.LAUNCH_CHANNEL -> {
                if (extra is DeviceInfo) {
                    connectDevice?.getCapability(ChannelControl::class.java)?.openChannel(extra,null)
                }
            }

            CommandType.SEND_TEXT -> {
                if (extra is String) {
                    connectDevice?.getCapability(TextInputControl::class.java)?.sendText(extra)
                }
            }

            EventKey.LAUNCH_INPUT_PICKER -> {
                // Open input source list
                connectDevice?.getCapability(ExternalInputControl::class.java)?.launchInputPicker(null)
            }
        }
    }
}
