/*
 * Collects the connection state flow and, for each CONNECTED status, posts a kind-0 ManagerTask to
 * the auto-connect handler.
 */
package app.autoconnect

import app.connection.ConnectionRepository
import app.device.DeviceEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 自动连接初始化协程
 *
 * 负责在设备连接后执行自动连接逻辑
 */
object AutoConnectInitCoroutine {
    suspend fun collectConnectionState() {
        ConnectionRepository.connectionState.collect(ConnectionStateCollector)
    }

    object ConnectionStateCollector : FlowCollector<DeviceEvent.DeviceStatus> {
        override suspend fun emit(value: DeviceEvent.DeviceStatus) {
            if (value != DeviceEvent.DeviceStatus.CONNECTED) return
            // handler is lateinit, so collection must not start before it is assigned, or this
            // access throws.
            val handler = AutoConnectManager.handler
            handler.post(ManagerTask(0))
        }
    }
}
