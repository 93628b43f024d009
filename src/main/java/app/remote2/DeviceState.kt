package app.remote2

import com.amazon.whisperplay.install.RemoteInstallService

/**
 * Mutable state kept for one remote device, including its install service once found.
 *
 * @property device The device entry this state belongs to.
 */
class DeviceState(var device: RemoteDeviceEntry) {
    /**
     * Stays null until getInstallService finds a service, and that service is then reused on later
     * calls.
     */
    var installService: RemoteInstallService? = null
    var connecting: Boolean = false
    var bound: Boolean = false
    var name: String = ""
    var version: String = ""
}
