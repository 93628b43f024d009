/*
 * Passes the result of a successful asynchronous external input list request to the shared
 * ConnectSdkControlImpl event listener as a DEVICE_CUSTOM_EVENT with key INPUT_SOURCE_LIST, even
 * when the list is null.
 */
package app.hisense

import app.control.ConnectSdkControlImpl
import app.device.DeviceEvent
import app.device.DeviceEvent.DeviceEventType
import app.device.DeviceEvent.EventKey
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.command.ServiceCommandError

class InputSourceListForwarder : ExternalInputControl.ExternalInputListListener {
    override fun onSuccess(responseObject: List<ExternalInputInfo>?) {
        val externalInputList = responseObject
        // Forward the input source list to the event listener
        ConnectSdkControlImpl.eventListener?.handleEvent(
            DeviceEvent(
                DeviceEventType.DEVICE_CUSTOM_EVENT, EventKey.INPUT_SOURCE_LIST,
                externalInputList
            )
        )
    }

    /**
     * Errors produce no event at all.
     */
    override fun onError(error: ServiceCommandError?) {
    }
}
