/*
 * Holds remote-screen state: a connected or disconnected status mapped from ConnectedDeviceHolder,
 * and a cast status that a listener pushes into LiveData while the view model lives. A companion
 * helper sends a key only when the connected device's brand supports it.
 */
package app.remote.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.CastListeners
import app.billing.StatusEvent
import app.cast.devices.ConnectedDeviceHolder
import app.input.RemoteKey
import app.input.RemoteKeyDispatcher
import remote.keys.KeyCodes
import app.device.DeviceStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RemoteViewModel : ViewModel() {
    
    /**
     * Starts at 0 and is public and writable; statusStateFlow is its read-only view for
     * collectors.
     */
    val statusFlow = MutableStateFlow(0)
    
    val statusStateFlow: StateFlow<Int> = statusFlow.asStateFlow()
    
    /**
     * Filled only from STATUS events. postValue lets the listener deliver from any thread.
     */
    val statusLiveData = MutableLiveData<Boolean>()

    /** The shown TV's connection, as the Remote tab's label follows it. */
    val remoteState: Flow<DeviceStatus> = ConnectedDeviceHolder.connectedDeviceFlow.map { device ->
        if (device != null) DeviceStatus.CONNECTED else DeviceStatus.DISCONNECTED
    }
    
    private val statusListener = object : CastListeners.StatusListener {
        override fun onEvent(event: StatusEvent, param: Any) {
            // Other event types are ignored. For STATUS, param must be a Boolean, or the cast
            // throws ClassCastException.
            if (event == StatusEvent.STATUS) statusLiveData.postValue(param as Boolean)
        }
    }
    
    /**
     * Registered here and removed in onCleared, so the listener does not outlive the view model.
     */
    init {
        CastListeners.addListener(statusListener)
    }
    
    override fun onCleared() {
        CastListeners.removeListener(statusListener)
    }
    
    companion object {
        /**
         * Sends the remote control key only if the key is supported by the connected device's brand.
         */
        fun sendKeyIfSupported(key: RemoteKey) {
            val device = ConnectedDeviceHolder.connectedDeviceIfConnected
            // With no connected device the key counts as unsupported and is dropped without
            // notice.
            val isSupported = if (device == null) {
                false
            } else {
                KeyCodes.isKeySupported(key.keyCode, device.universalDevice.brand)
            }
            if (isSupported) RemoteKeyDispatcher.sendKey(key)
        }
    }
}
