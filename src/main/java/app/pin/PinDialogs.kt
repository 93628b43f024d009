package app.pin

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.attribution.DeviceEventLogger
import app.connect.PinSource
import com.dalvevan.lg.remote.presentation.common.view.EnterPinDialog
import device.model.DeviceItem
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import app.ui4.Logger2

/**
 * Written from its caller (app.connect.ConnectDialog): the PIN entry dialog of a pairing, one at a
 * time. The digits typed go to [show]'s submit callback with the device being paired.
 */
object PinDialogs {
    /** The PIN dialog now shown, or null. */
    var current: EnterPinDialog? = null

    fun show(
        manager: FragmentManager,
        device: DeviceItem?,
        onSubmit: (DeviceItem?, String) -> Unit,
        onCancel: () -> Unit,
        source: PinSource,
    ) {
        // A second PIN dialog is never stacked over one that is showing.
        if (current?.dialog?.isShowing == true) return
        val dialog = EnterPinDialog()
        dialog.pinSubmitListener = { pin -> onSubmit(device, pin) }
        dialog.cancelListener = onCancel
        current = dialog
        if (device != null) {
            DeviceEventLogger.pinCodeDevice = device
            DeviceEventLogger.connectedDeviceId = device.id
            DeviceEventLogger.reportPairedDevice(device, "pin_code", null)
            val params = bundleOf("device_source" to DeviceEventLogger.getPinDeviceSource(device))
            AnalyticsManager.logEvent("pin_code_show", params)
            TesterLogger.logEvent(params, "pin_code_show")
            Logger2.logDebug("statstics", "pin_code_show:$params")
        }
        dialog.show(manager, "PairingPinDialog")
    }
}
