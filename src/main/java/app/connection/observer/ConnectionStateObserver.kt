/*
 * Runs the callback on every change of the connected device or the connection state while the
 * fragment is STARTED. observeConnectionState stays suspended until the lifecycle is destroyed.
 */
package app.connection.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.cast.devices.ConnectedDeviceHolder
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import kotlinx.coroutines.flow.combine

class ConnectionStateObserver(
    private val fragment: SettingsFragment,
    // Un-merged from app.media.seek.CallbackInvoker (a merged class with ad-SDK cases).
    private val callback: () -> Any?
    ) {
    suspend fun observeConnectionState() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // combine waits until both flows have emitted once, and the collector ignores the pair
            // itself.
            combine(
                ConnectedDeviceHolder.connectedDeviceFlow,
                ConnectedDeviceHolder.connectionStateFlow,
                ) { device, state -> device to state }.collect(ConnectionEventCollector(callback))
        }
    }
}
