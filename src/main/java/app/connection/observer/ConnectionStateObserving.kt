/*
 * Forwards each connection state from the shared device holder to a callback, running on the
 * owner's lifecycle scope.
 */
package app.connection.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.cast.devices.ConnectedDeviceHolder
import device.model.ConnectionEvent
import kotlinx.coroutines.launch

fun observeConnectionStatus(
    lifecycleOwner: LifecycleOwner,
    action: (ConnectionEvent.ConnectionState) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        // Collection stops whenever the owner drops below STARTED and starts again from scratch on
        // each return.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ConnectedDeviceHolder.connectionStateFlow.collect { state ->
                action(state)
            }
        }
    }
}
