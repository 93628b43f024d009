package app.connect

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.attribution.DeviceEventLogger
import app.devices.DeviceSelection
import app.ui4.Logger2
import device.model.ConnectionEvent
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager

/**
 * The picker's observer of the connection status (un-merged from the minifier-merged
 * app.cast2.MiniPlayStateObserver, case 2, where the older picker's names stand): the list is
 * redrawn, and the step between statuses opens the PIN or prompt pairing, closes it, and reports
 * the pairing's outcome.
 */
class PairingStateObserver(private val fragment: ConnectDialog) : Observer<ConnectViewModel.DeviceStatusParam> {
    override fun onChanged(statusParam: ConnectViewModel.DeviceStatusParam) {
        // The device list is refreshed for every status before branching, including statuses no
        // branch handles.
        fragment.refreshDeviceList()
        // The previous status is read before it is overwritten, because every branch below
        // compares the old status with the new one.
        val lastStatus = fragment.pairingState
        fragment.pairingState = statusParam.status
        when (statusParam.status) {
            ConnectionEvent.ConnectionState.DISCONNECTED -> {
                var pinCodeOk = true
                // DISCONNECTED reached straight from PAIRING with a current device counts as a
                // failed PIN entry; that device's id is cleared and the PIN dialog is closed with
                // false.
                if (lastStatus == ConnectionEvent.ConnectionState.PAIRING) {
                    val pendingDevice = DeviceEventLogger.getActiveDevice()
                    if (pendingDevice != null) {
                        DeviceEventLogger.reportPinCodeFailed(pendingDevice)
                        DeviceEventLogger.clearConnectedDeviceId(pendingDevice.id)
                        pinCodeOk = false
                    }
                }
                val device = statusParam.device
                if (device != null) {
                    // The selection is dropped only when it matches the device that reported this
                    // status.
                    if (DeviceSelection.matchesKey(device, fragment.deviceFilter)) fragment.deviceFilter = null
                    if (DeviceEventLogger.connectedDeviceId == device.id) DeviceEventLogger.connectedDeviceId = null
                    if (DeviceEventLogger.lastPairedDeviceId == device.id) DeviceEventLogger.lastPairedDeviceId = null
                }
                fragment.dismissPinDialog(pinCodeOk)
            }

            ConnectionEvent.ConnectionState.PAIRING -> {
                // Only a non-null previous status that is not PAIRING opens the pairing, so the
                // first event and a repeated PAIRING are skipped.
                if (lastStatus != null
                    && lastStatus != ConnectionEvent.ConnectionState.PAIRING
                ) {
                    fragment.updatePairingState(statusParam.device)
                }
            }

            ConnectionEvent.ConnectionState.CONNECTED -> {
                fragment.dismissPinDialog(false)
                fragment.deviceFilter = null
                val device = statusParam.device
                if (device != null) {
                    // "paired" is tracked only for a connection not reached through PAIRING.
                    if (DeviceEventLogger.isPendingDeviceId(device.id) && lastStatus != ConnectionEvent.ConnectionState.PAIRING) {
                        DeviceEventLogger.reportPairedDevice(device, "paired", null)
                    }
                    if (lastStatus == ConnectionEvent.ConnectionState.PAIRING && DeviceEventLogger.isTizenDevice(device)) {
                        AnalyticsManager.logEvent("samsung_pair_success", null)
                        TesterLogger.logEvent(null, "samsung_pair_success")
                        Logger2.logDebug("statstics", "samsung_pair_success:null")
                    }
                    // Only the device held as the PIN device gets the PIN success event.
                    val currentDevice = DeviceEventLogger.getActiveDevice()
                    if (currentDevice != null && currentDevice.id == device.id) {
                        DeviceEventLogger.pinCodeDevice = null
                        val bundle = bundleOf("device_source" to DeviceEventLogger.getPinDeviceSource(device))
                        AnalyticsManager.logEvent("pin_code_pair_success", bundle)
                        TesterLogger.logEvent(bundle, "pin_code_pair_success")
                        Logger2.logDebug("statstics", "pin_code_pair_success:$bundle")
                    }
                }
                // A step into CONNECTED from another status hands the result on 600 ms later; a
                // second such step inside that window restarts the delay.
                if (lastStatus != null && lastStatus != ConnectionEvent.ConnectionState.CONNECTED) {
                    fragment.timeoutRunnable?.let { fragment.view?.removeCallbacks(it) }
                    val runnable = Runnable { fragment.onConnected() }
                    fragment.view?.postDelayed(runnable, 600L)
                    fragment.timeoutRunnable = runnable
                }
            }

            else -> {}
        }
    }
}
