/*
 * Sends the key sequence LEFT then ENTER to a device by collecting a flow into a collector. Before
 * each key, the collector waits 100 ms, then sends the key on the main dispatcher.
 */
package app.cast

import app.device.DeviceItem
import app.reconnect.ConnectionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

class StopCastingSuspend(private val session: DeviceItem) {

    // Sends LEFT and then ENTER to the device, each after a short pause.
    suspend fun stopCasting() {
        flowOf(
            "LEFT",
            "ENTER"
        ).collect(StopCastingCollector(session))
    }

    /**
     * Collection suspends per key, so keys go out strictly in order, about 200 ms in total.
     */
    class StopCastingCollector(private val device: DeviceItem) : FlowCollector<String> {
        override suspend fun emit(value: String) = emitKey(value)

        private suspend fun emitKey(key: String) {
            delay(100L)
            withContext(Dispatchers.Main) {
                ConnectionManager.sendKeyEvent(device, key)
            }
        }
    }
}
