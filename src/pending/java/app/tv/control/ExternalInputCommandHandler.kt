/*
 * Translates input commands for a connected device into Connect SDK capability calls: key codes,
 * text, pairing keys, mouse moves and clicks, input-source switches and lists, and channel fetches
 * and launches. The event is compared by identity against each command constant in turn, and the
 * payload type then decides whether anything happens, so an unknown event or mismatched payload is
 * ignored. Each capability is looked up on the connectable device at call time, so a device
 * lacking it is skipped silently, and most calls pass a null result callback. The only state is
 * the paused flag, which is shared by every device this instance handles.
 */
package app.tv.control

import android.view.KeyEvent
import app.devicecontrol.Brand
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MouseControl
import com.connectsdk.service.capability.TVControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.VolumeControl
import discovery.ChannelFetcher
import discovery.ConnectedDevice
import discovery.DeviceEventHandler
import discovery.InputSourceRegistry
import discovery.RemoteKeyMaps
import input.KeyValue
import tvcommand.ChannelInfo
import tvcommand.InputCommand

class ExternalInputCommandHandler : DeviceEventHandler() {
    /**
     * Chooses which play/pause key is sent next: false sends PLAY, true sends PAUSE, and each
     * press flips it.
     */
    @JvmField
    var paused = false

    override fun onDeviceEvent(
        device: ConnectedDevice,
        e: Enum<*>?,
        obj: Any?
    ) {
        val connectable = device.connectableDevice
        if (e === InputCommand.CommandType.KEY_EVENT) {
            if (obj is Int) {
                val msg = obj
                // Key codes present in the LG webOS key map are sent by name through
                // KeyValueControl. Only codes absent from that map reach the volume, channel and
                // play/pause cases below, and any other code does nothing.
                if (RemoteKeyMaps.getKeyMap(Brand.LG_WEBOS).indexOfKey(msg.toInt()) >= 0) {
                    val keyMap =
                        connectable.getCapability(
                            KeyValueControl::class.java
                        )
                    keyMap?.sendKeyValue(RemoteKeyMaps.getKeyName(msg.toInt(), Brand.LG_WEBOS), null)
                } else {
                    val volumeControl: VolumeControl?
                    when (val keyValue = msg.toInt()) {
                        KeyEvent.KEYCODE_VOLUME_UP -> {
                            volumeControl =
                                connectable.getCapability(
                                    VolumeControl::class.java
                                )
                            volumeControl?.volumeUp(null)
                        }

                        KeyEvent.KEYCODE_VOLUME_DOWN -> {
                            volumeControl =
                                connectable.getCapability(
                                    VolumeControl::class.java
                                )
                            volumeControl?.volumeDown(null)
                        }

                        KeyEvent.KEYCODE_CHANNEL_UP -> {
                            val tvControl =
                                connectable.getCapability(TVControl::class.java)
                            tvControl?.channelUp(null)
                        }

                        KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                            val tvControl =
                                connectable.getCapability(TVControl::class.java)
                            tvControl?.channelDown(null)
                        }

                        KeyEvent.KEYCODE_LAST_CHANNEL -> {
                            val launcher =
                                connectable.getCapability(Launcher::class.java)
                            // Last-channel is served by launching the webOS live TV app rather
                            // than by a channel call.
                            launcher?.launchApp("com.webos.app.livetv", null)
                        }

                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                            val pauseResumeCtrl =
                                connectable.getCapability(
                                    KeyValueControl::class.java
                                )
                            // Starting from paused = false, the first press sends PLAY and sets
                            // paused to true, and the second sends PAUSE. The flag flips even when
                            // the device has no KeyValueControl.
                            pauseResumeCtrl?.sendKeyValue(if (paused) "PAUSE" else "PLAY",
                                null
                            )
                            paused = !paused
                        }
                    }
                }
            }
        } else if (e === InputCommand.CommandType.SEND_TEXT) {
            if (obj is String) {
                val textInputCtrl =
                    connectable.getCapability(TextInputControl::class.java)
                textInputCtrl?.sendText(obj)
            }
        } else if (e === InputCommand.CommandType.SEND_PAIR_KEY) {
            if (obj is String) {
                val pairingKey = (obj as String?)!!
                connectable.sendPairingKey(pairingKey)
            }
        } else if (e === InputCommand.MouseCommand.LG_MOUSE) {
            var mouseCtrl: MouseControl?
            if (obj is KeyValue) {
                // Only Int coordinates move the pointer, converted to Double; a KeyValue with any
                // other coordinate type is ignored.
                if (obj.x is Int && obj.y is Int) {
                    mouseCtrl =
                        connectable.getCapability(MouseControl::class.java)
                    mouseCtrl?.move((obj.x as Int).toDouble(), (obj.y as Int).toDouble())
                }
            } else if (obj is Int) {
                // A bare Int acts as a click only when it equals KEYCODE_ENTER, and other codes do
                // nothing in mouse mode.
                if (obj == KeyEvent.KEYCODE_ENTER.toInt()) {
                    mouseCtrl = connectable.getCapability(MouseControl::class.java)
                    mouseCtrl?.click()
                }
            }
        } else if (e === InputCommand.InputSource.SWITCH_INPUT_SOURCE) {
            // Accepts either a ready ExternalInputInfo or a String id, which is wrapped in a new
            // ExternalInputInfo with only id set. Any other payload yields null, so no switch
            // happens.
            val value = if (obj is ExternalInputInfo) {
                obj
            } else {
                if (obj is String) {
                    val info = ExternalInputInfo()
                    info.id = obj
                    info
                } else {
                    null
                }
            }
            if (value != null) {
                val externalInputCtrl = connectable.getCapability(
                    ExternalInputControl::class.java)
                externalInputCtrl?.setExternalInput(value, null)
            }
        } else if (e === InputCommand.InputSource.INPUT_SOURCE_LIST) {
            val externalInputCtrl = connectable.getCapability(
                ExternalInputControl::class.java)
            // One request can post two statuses when a poster is set: at once, whatever
            // allExternalInputList returns (null if the capability is missing), and later the list
            // that getExternalInputList delivers to ExternalInputListCallback.
            val mAllExternalInputList = externalInputCtrl?.allExternalInputList
            val poster = InputSourceRegistry.poster
            poster?.postStatus(
                InputCommand(
                    InputCommand.CommandTarget.DEVICE_CUSTOM_EVENT,
                    InputCommand.InputSource.INPUT_SOURCE_LIST, mAllExternalInputList
                )
            )
            val externalInputCtrl2 = connectable.getCapability(
                ExternalInputControl::class.java)
            externalInputCtrl2?.getExternalInputList(ExternalInputListCallback())
        } else if (e === InputCommand.InputSource.LAUNCH_INPUT_PICKER) {
            val pickerCtrl =
                connectable.getCapability(
                    ExternalInputControl::class.java
                )
            pickerCtrl?.launchInputPicker(null)
        } else if (e === InputCommand.CommandType.FETCH_CHANNEL) {
            // A Boolean payload is passed to ChannelFetcher as hasChanged, and a missing or
            // non-Boolean payload skips the fetch.
            if (obj is Boolean) {
                val hasChanged = (obj as Boolean?)!!
                ChannelFetcher.fetch(device, hasChanged)
            }
        } else if (e === InputCommand.CommandType.LAUNCH_CHANNEL) {
            if (obj is ChannelInfo) {
                val channelCtrl =
                    connectable.getCapability(ChannelControl::class.java)
                // Without ChannelControl the launch is dropped, and otherwise the channel is
                // opened with no result callback.
                if (channelCtrl != null) {
                    val channelInfo = (obj as ChannelInfo?)!!
                    channelCtrl.openChannel(channelInfo, null)
                }
            }
        }
    }
}
