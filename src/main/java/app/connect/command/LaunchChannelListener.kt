/*
 * Handles the response to a channel launch. Success is ignored, and an error becomes an ERROR
 * DeviceEvent with LAUNCH_CHANNEL_ERROR, carrying the construction payload, sent to
 * ConnectSdkControlImpl.eventListener if one is set.
 */
package app.connect.command

import app.control.ConnectSdkControlImpl
import app.device.CommandResult
import app.device.DeviceEvent
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class LaunchChannelListener(
    val payload: Any?,
) : ResponseListener<Any> {
    override fun onSuccess(response: Any?) {
        // no-op

    }

    override fun onError(error: ServiceCommandError?) {
        ConnectSdkControlImpl.eventListener?.handleEvent(
            DeviceEvent(
                type = DeviceEvent.EventType.ERROR,
                value = CommandResult.LAUNCH_CHANNEL_ERROR,
                data = payload
            )
        )
    }
}
