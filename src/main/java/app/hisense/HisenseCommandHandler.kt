/*
 * Maps incoming commands to Connect SDK capability calls on the device held by the BrandDevice.
 * Each case checks the type of extra and does nothing on a mismatch or when the device or
 * capability is null. Key codes go through the HISENSE key map with no special cases. Input
 * sources are handled in two steps: an event is posted at once with whatever list is at hand, then
 * an asynchronous request posts again through InputSourceListForwarderWebOs on success, so the
 * shared event listener can receive two INPUT_SOURCE_LIST events per request.
 */
package app.hisense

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
import app.device.DeviceInfo
import app.webos.InputSourceListForwarderWebOs
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.TextInputControl

//Handles received commands
class HisenseCommandHandler : CommandListener() {
    override fun onCommandSent(device: BrandDevice, key: Enum<*>?, extra: Any?) {
        val connectDevice = device.device
        when (key) {
            CommandType.SEND_PAIR_KEY -> {
                if (extra is String) {
                    connectDevice?.sendPairingKey(extra)
                }
            }

            CommandType.KEY_EVENT -> {
                if (extra is Int) {
                    val keyCodeInt = extra as Int?
                    val keyName = KeyCodeMaps.getKeyName(keyCodeInt!!, DeviceBrand.HISENSE)

                    val keyControl = connectDevice?.getCapability(
                        KeyValueControl::class.java
                    )

                    keyControl?.sendKeyValue(keyName, null)
                }
            }

            CommandType.SEND_TEXT -> {
                if (extra is String) {
                    connectDevice?.getCapability(TextInputControl::class.java)?.sendText(extra)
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

            EventKey.INPUT_SOURCE_LIST -> {
                // Lấy danh sách nguồn đầu vào (Input Sources)
                val externalInputControl = connectDevice?.getCapability(
                    ExternalInputControl::class.java
                )

                val inputSourcesList = externalInputControl?.getAllExternalInputList()
                // Posted even when the list is null, for example when the device has no
                // ExternalInputControl, so the listener must accept a null payload.
                ConnectSdkControlImpl.eventListener?.handleEvent(
                    DeviceEvent(
                        EventType.DEVICE_CUSTOM_EVENT,
                        EventKey.INPUT_SOURCE_LIST,
                        inputSourcesList
                    )
                )

                // The forwarder ignores errors, so a failed request leaves only the first event.
                connectDevice?.getCapability(ExternalInputControl::class.java)
                    ?.getExternalInputList(InputSourceListForwarderWebOs())
            }

            EventKey.SWITCH_INPUT_SOURCE -> {
                var externalInputInfo: ExternalInputInfo? = null

                // An ExternalInputInfo is used as is, and a String is taken as an input id and
                // wrapped in a new ExternalInputInfo with only id set. Any other extra switches
                // nothing.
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
        }
    }
}
