package app.device.pairing

import app.control.BrandDevice
import app.control.CommandListener
import app.device.DeviceEvent

/**
 * Forwards the key that comes with a SEND_PAIR_KEY command to the device's pairing.
 */
class PairKeyHandler : CommandListener() {
    override fun onCommandSent(device: BrandDevice, event: Enum<*>?, value: Any?) {
        if (event === DeviceEvent.CommandType.SEND_PAIR_KEY) {
            // A null value is sent as an empty string; a non-String value throws
            // ClassCastException.
            device.device.sendPairingKey(value as String? ?: "")
        }
    }
}
