/*
 * Dispatches commands for LG webOS devices to Connect SDK capability calls on the device held by
 * the BrandDevice. Key events first try the LG_WEBOS key map. Codes missing from it fall back to
 * volume, channel, play/pause and app launch capabilities, and any others are dropped. Input
 * source commands query the list, switch the source or open the picker through
 * ExternalInputControl. List results go to the shared event listener both at once and later
 * through InputSourceListForwarderWebOs. Every case checks the type of extra and skips silently on
 * a mismatch, and the only state is the local play/pause flag.
 */
package app.webos

import android.view.KeyEvent
import app.connect.device.DeviceBrand
import app.control.BrandDevice
import app.control.ChannelListCommands
import app.control.CommandListener
import app.control.ConnectSdkControlImpl
import app.control.KeyCodeMaps
import app.device.DeviceEvent
import app.device.DeviceEvent.CommandType
import app.device.DeviceEvent.EventType
import app.device.DeviceEvent.EventKey
import app.device.DeviceEvent.MouseType
import app.device.DeviceInfo
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MouseControl
import com.connectsdk.service.capability.TVControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.VolumeControl
import kotlin.Pair

//Handles received commands
class WebOsCommandHandler : CommandListener() {
    /**
     * Tracks play/pause locally for the fallback path. It is only touched when
     * KEYCODE_MEDIA_PLAY_PAUSE is absent from the LG_WEBOS map, and it is never synced with the
     * TV.
     */
    private var playing = false

    override fun onCommandSent(device: BrandDevice, key: Enum<*>?, extra: Any?) {
        val connectDevice = device.device
        when (key) {
            CommandType.KEY_EVENT -> {
                if (extra is Int) {
                    val keyCodeInt = extra

                    // A key in the map takes priority over the fallbacks below, so adding a code
                    // such as KEYCODE_VOLUME_UP to the map would route it through sendKeyValue
                    // instead of VolumeControl.
                    if (KeyCodeMaps.getKeyMap(DeviceBrand.LG_WEBOS).indexOfKey(keyCodeInt) >= 0) {
                        val keyName = KeyCodeMaps.getKeyName(keyCodeInt, DeviceBrand.LG_WEBOS)

                        connectDevice?.getCapability(KeyValueControl::class.java)?.sendKeyValue(keyName, null)
                    } else when (keyCodeInt) {
                        KeyEvent.KEYCODE_VOLUME_UP ->
                            connectDevice?.getCapability(VolumeControl::class.java)?.volumeUp(null)

                        KeyEvent.KEYCODE_VOLUME_DOWN ->
                            connectDevice?.getCapability(VolumeControl::class.java)?.volumeDown(null)

                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                            val keyControl = connectDevice?.getCapability(
                                KeyValueControl::class.java
                            )
                            // Send first, then flip: from the initial false, the first press sends
                            // PLAY and sets true, and the next sends PAUSE.
                            keyControl?.sendKeyValue(if (playing) "PAUSE" else "PLAY", null)
                            playing = !playing
                        }

                        KeyEvent.KEYCODE_CHANNEL_UP ->
                            connectDevice?.getCapability(TVControl::class.java)?.channelUp(null)

                        KeyEvent.KEYCODE_CHANNEL_DOWN ->
                            connectDevice?.getCapability(TVControl::class.java)?.channelDown(null)

                        // Raw key code 229 launches the app with id com.webos.app.livetv through
                        // Launcher.
                        229 ->
                            connectDevice?.getCapability(Launcher::class.java)
                                ?.launchApp("com.webos.app.livetv", null)
                    }
                }
            }

            CommandType.SEND_TEXT -> {
                if (extra is String) {
                    connectDevice?.getCapability(TextInputControl::class.java)?.sendText(extra)
                }
            }

            CommandType.SEND_PAIR_KEY -> {
                if (extra is String) {
                    connectDevice?.sendPairingKey(extra)
                }
            }

            // The extra is a Pair of deltas to move the cursor or the Int KEYCODE_ENTER to click;
            // other extras are ignored.
            MouseType.LG_MOUSE -> {
                when {
                    extra is Pair<*, *> -> { //Mouse move params
                        val x = extra.first
                        val y = extra.second
                        // Any Int deltas are passed on, including 0.
                        if (x is Int && y is Int) { //Move cursor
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

            EventKey.SWITCH_INPUT_SOURCE -> {
                var externalInputInfo: ExternalInputInfo? = null

                // An ExternalInputInfo is passed through, and a String becomes a new
                // ExternalInputInfo carrying only that id. Other extras switch nothing.
                if (extra is ExternalInputInfo) {
                    externalInputInfo = extra
                } else if (extra is String) {
                    externalInputInfo = ExternalInputInfo()
                    externalInputInfo.id = extra
                }

                if (externalInputInfo != null) {
                    connectDevice?.getCapability(ExternalInputControl::class.java)?.setExternalInput(
                        externalInputInfo,
                        null
                    )
                }
            }

            EventKey.INPUT_SOURCE_LIST -> {
                // Lấy danh sách nguồn đầu vào (Input Sources)
                val externalInputControl = connectDevice?.getCapability(
                    ExternalInputControl::class.java
                )

                val inputSourcesList = externalInputControl?.getAllExternalInputList()
                // Posted at once, even if the list or capability is null, before the asynchronous
                // request below. The listener may therefore receive two INPUT_SOURCE_LIST events,
                // the second only on success.
                ConnectSdkControlImpl.eventListener?.handleEvent(
                    DeviceEvent(
                        EventType.DEVICE_CUSTOM_EVENT,
                        EventKey.INPUT_SOURCE_LIST,
                        inputSourcesList
                    )
                )

                connectDevice?.getCapability(ExternalInputControl::class.java)
                    ?.getExternalInputList(InputSourceListForwarderWebOs())
            }

            EventKey.LAUNCH_INPUT_PICKER -> {
                // Open input source list
                connectDevice?.getCapability(ExternalInputControl::class.java)?.launchInputPicker(null)
            }

            CommandType.FETCH_CHANNEL -> {
                if (extra is Boolean) {
                    // The Boolean is handed to ChannelListCommands.fetchChannelList together with
                    // the whole BrandDevice.
                    ChannelListCommands.fetchChannelList(device, extra)
                }
            }

            CommandType.LAUNCH_CHANNEL -> {
                if (extra is DeviceInfo) {
                    connectDevice?.getCapability(ChannelControl::class.java)?.openChannel(extra,null)
                }
            }
        }
    }
}
