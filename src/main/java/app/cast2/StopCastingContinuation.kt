/*
 * Stops casting by sending the remote keys LEFT and then ENTER to the device, each after a 100 ms
 * pause, and makes each send on the main dispatcher.
 */
package app.cast2

import app.tasks.ConnectionManager
import device.model.DeviceItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

internal class StopCastingContinuation(private val device: DeviceItem) {

    suspend fun stopCasting() {
        flowOf("LEFT", "ENTER").collect { key ->
            delay(100L)
            withContext(Dispatchers.Main) {
                ConnectionManager.sendRemoteKey(device, key)
            }
        }
    }
}
