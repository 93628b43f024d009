/*
 * Converts a device event's input list into TvInputItem entries and hands them to the waiting
 * listener on the main handler. Elements that are not ExternalInputInfo and inputs without an id
 * are dropped. An empty result leaves the listener waiting for a later update.
 */
package app.input

import com.dalvevan.lg.remote.platform.connection.display.TvInputItem
import com.connectsdk.core.ExternalInputInfo
import app.device.DeviceCommand

class InputListUpdateTask(private val event: DeviceCommand) : Runnable {
    override fun run() {
        if (InputFacade.pendingListener == null) return
        val sources = (event.data as? List<*>)
            ?.filterIsInstance<ExternalInputInfo>()
            ?.mapNotNull { input ->
                input.getId()?.let { id ->
                    TvInputItem(id, input.getName(), input.getIconURL(), input.isConnected())
                }
            }.orEmpty()
        if (sources.isEmpty()) return
        // Re-read and cleared before posting, so the listener runs only once and later tasks find
        // nothing to answer.
        val pending = InputFacade.pendingListener ?: return
        InputFacade.pendingListener = null
        InputFacade.handler.removeCallbacks(InputFacade.receiver)
        InputFacade.mainHandler.post { pending(sources) }
    }
}
