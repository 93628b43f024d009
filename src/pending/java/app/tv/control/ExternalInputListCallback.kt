/*
 * Receives the device's input-source list asynchronously and posts it as an INPUT_SOURCE_LIST
 * status through InputSourceRegistry's poster; when no poster is set, the list is dropped.
 */
package app.tv.control

import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.command.ServiceCommandError
import discovery.InputSourceRegistry
import tvcommand.InputCommand

class ExternalInputListCallback : ExternalInputControl.ExternalInputListListener {
    override fun onSuccess(externalInputList: List<ExternalInputInfo>?) {
        val poster = InputSourceRegistry.poster
        poster?.postStatus(
            InputCommand(
                InputCommand.CommandTarget.DEVICE_CUSTOM_EVENT,
                InputCommand.InputSource.INPUT_SOURCE_LIST, externalInputList
            ))
    }

    /**
     * Errors are ignored, so a failed list request posts no status at all.
     */
    override fun onError(error: ServiceCommandError?) {
    }
}
