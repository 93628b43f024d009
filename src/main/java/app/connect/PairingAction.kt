/*
 * Runs one of two actions chosen by the action code. 0 clears the dialog's device filter, then
 * logs, cancels and disconnects every device still pairing or connecting; pairing is cancelled
 * only on BrandDevice instances. Any other code restarts the search.
 */
package app.connect

import app.control.BrandDevice
import app.tasks.ConnectionManager
import app.connection.observer.ConnectionLogger
import device.model.ConnectionEvent

class PairingAction(private val fragment: ConnectDialog, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                fragment.deviceFilter = null
                fragment.getViewModel().getDevicesByStatus(ConnectionEvent.ConnectionState.PAIRING, ConnectionEvent.ConnectionState.CONNECTING).forEach {
                    ConnectionLogger.logMessage("pair", "cancelPair ${ConnectionLogger.describeItem(it)}", it.universalDevice.brand)
                    val cancel = (it.universalDevice.rawDevice as? BrandDevice)?.device
                    cancel?.cancelPairing()
                    ConnectionManager.disconnect(it)
                }
            }
            else -> {
                // Because of this check, a delayed call that arrives after the dialog is paused
                // starts no search.
                if (fragment.isResumed) {
                    fragment.startSearch()
                }
            }
        }
    }
}
