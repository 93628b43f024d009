/*
 * Watches the connected-device connection state and, for every CONNECTED value received, posts a
 * fresh AutoConnectTask(1) to the handler of AutoConnectManager, ignoring all other states.
 */
package app.autoconnect

import app.cast.devices.ConnectedDeviceHolder
import device.model.ConnectionEvent
import app.channel.apps.AutoConnectTask
import kotlinx.coroutines.flow.FlowCollector

class AutoConnectInit {
    suspend fun run() {
        // Suspends the calling coroutine for as long as the flow keeps emitting.
        ConnectedDeviceHolder.connectionStateFlow.collect(ConnectionStateSink)
    }

    // Posts the auto-connect task each time the connection state becomes CONNECTED.
    object ConnectionStateSink : FlowCollector<ConnectionEvent.ConnectionState> {
        override suspend fun emit(value: ConnectionEvent.ConnectionState) {
            if (value != ConnectionEvent.ConnectionState.CONNECTED) return
            AutoConnectManager.handler.post(AutoConnectTask(1))
        }
    }
}
