/*
 * Receives the asynchronous external input list from ExternalInputControl and posts it to the
 * shared ConnectSdkControlImpl event listener as a DEVICE_CUSTOM_EVENT with key INPUT_SOURCE_LIST.
 */
package app.webos

import app.control.ConnectSdkControlImpl
import app.device.DeviceEvent
import app.device.DeviceEvent.EventType
import app.device.DeviceEvent.EventKey
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.command.ServiceCommandError

class InputSourceListForwarderWebOs : ExternalInputControl.ExternalInputListListener {
    override fun onSuccess(responseObject: List<ExternalInputInfo>?) {
        val externalInputList = responseObject
        ConnectSdkControlImpl.eventListener?.handleEvent(
            DeviceEvent(
                EventType.DEVICE_CUSTOM_EVENT, EventKey.INPUT_SOURCE_LIST,
                externalInputList
            )
        )
    }

    /**
     * Errors are dropped: no event is posted, so the listener only hears of successes.
     */
    override fun onError(error: ServiceCommandError?) {
    }
}
