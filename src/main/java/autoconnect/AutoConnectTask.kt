package autoconnect

import app.autoconnect.AutoConnectManager
import app.cast3.UniversalDeviceManager
import app.device.DeviceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The start-up job of auto-connect (kind 2): while auto-connect is on and a TV was connected
 * before, waits up to 30 s for the hub to find that TV again and connects it.
 */
class AutoConnectTask(val kind: Int, val arg: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 2) return
        val id = AutoConnectManager.lastDevice
        if (!AutoConnectManager.enabled || id.isEmpty()) return
        repeat(60) {
            val device = UniversalDeviceManager.devices.firstOrNull { it.id == id }
            if (device != null) {
                if (device.status == DeviceStatus.IDLE || device.status == DeviceStatus.DISCONNECTED) {
                    UniversalDeviceManager.connectDevice(device, true)
                }
                return
            }
            delay(500L)
        }
    }
}
