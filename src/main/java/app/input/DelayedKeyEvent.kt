package app.input

import app.cast.devices.ConnectedDeviceHolder
import app.cast3.UniversalDeviceManager
import app.device.DeviceEvent

/**
 * A deferred key delivery, scheduled by [RemoteKeyDispatcher.startTvNavigation].
 * The key is sent only if no newer key was scheduled since and the same device
 * is still connected.
 */
class DelayedKeyEvent(
    private val sequence: Int,
    private val sessionId: String?,
    private val key: RemoteKey,
) : Runnable {
    override fun run() {
        // Example: BACK then HOME within 200 ms take sequences 1 and 2; when 1 runs keySequence is
        // already 2, so only HOME is sent.
        if (sequence == RemoteKeyDispatcher.keySequence) {
            val current = ConnectedDeviceHolder.getConnectedDeviceIfConnected() ?: return
            // A reconnect to another device, or a null id captured when nothing was connected,
            // drops the key.
            if (current.id != sessionId) return
            UniversalDeviceManager.sendRemoteAction(current.universalDevice, DeviceEvent.CommandType.KEY_EVENT, key.keyCode)
        }
    }
}
