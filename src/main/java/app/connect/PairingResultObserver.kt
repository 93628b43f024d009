/*
 * Maps pairing and connection errors for a ConnectDialog to UI reactions: dismissing the PIN
 * dialog, a toast, or a full-screen Compose overlay, plus failure reports to DeviceEventLogger and
 * the analytics loggers. onChanged switches on the error type. Each branch reads and resets shared
 * state on the fragment (deviceFilter, firstScreenView, pinCodeView, pendingRunnable) and in
 * DeviceEventLogger (active device, lastPairedDeviceId).
 */
package app.connect

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Observer
import app.connect.device.DeviceBrand
import com.dalvevan.lg.remote.R
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.devices.DeviceSelection
import app.attribution.DeviceEventLogger
import device.model.ConnectionEvent
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import app.ui4.Logger2

class PairingResultObserver(private val fragment: ConnectDialog) : Observer<ConnectViewModel.DeviceErrorParam> {
    
    override fun onChanged(result: ConnectViewModel.DeviceErrorParam) {
        val errorType = result.errorType
        val device = result.device
        // The branches by error (the decompiled form numbered them by position); errors without a
        // branch do nothing.
        when (errorType) {
            ConnectionEvent.ErrorType.CONNECT_FAILED -> {
                // Stays true unless the active device is the one that failed.
                var logF = true
                val logDevice = DeviceEventLogger.getActiveDevice()
                // Devices are matched by id, so a null active device or a different id skips the
                // PIN-failure report. logF then goes to dismissPinDialog.
                if (logDevice != null && logDevice.id == device.id) {
                    DeviceEventLogger.reportPinCodeFailed(logDevice)
                    logF = false
                }
                DeviceEventLogger.clearConnectedDeviceId(device.id)
                // The last paired id is cleared when the failed device has no id or is that
                // device. A failure of device B leaves a stored last paired id of A in place.
                if (device.id == null || DeviceEventLogger.lastPairedDeviceId == device.id) {
                    DeviceEventLogger.lastPairedDeviceId = null
                }
                // The dialog's filter is dropped only when DeviceSelection.matchesKey pairs it
                // with the failed device, so a filter for another device survives.
                if (DeviceSelection.matchesKey(device, fragment.deviceFilter)) {
                    fragment.deviceFilter = null
                }
                fragment.dismissPinDialog(logF)
                fragment.showErrorToast()
            }
            
            ConnectionEvent.ErrorType.TOO_MANY_PAIRED_DEVICES -> {
                // Only VIZIO and SONY_LEGACY log a brand-specific event here, each to all three
                // loggers; other brands log nothing.
                when (device.universalDevice.brand.ordinal) {
                    DeviceBrand.VIZIO.ordinal -> {
                        AnalyticsManager.logEvent("vizio_too_many_paired", null)
                        TesterLogger.logEvent(null, "vizio_too_many_paired")
                        Logger2.logDebug("statstics", "vizio_too_many_paired:null")
                    }
                    
                    DeviceBrand.SONY_LEGACY.ordinal -> {
                        AnalyticsManager.logEvent("sony_too_many_paired", null)
                        TesterLogger.logEvent(null, "sony_too_many_paired")
                        Logger2.logDebug("statstics", "sony_too_many_paired:null")
                    }
                }
                // These two brands get a full-screen FirstScreenContent overlay instead of the
                // error toast.
                when (val brand = device.universalDevice.brand) {
                    DeviceBrand.VIZIO, DeviceBrand.SONY_LEGACY -> {
                        fragment.dismissPinDialog(true)
                        // The null check stops a repeated error from stacking a second overlay.
                        // Storing the view in firstScreenView is what makes the next check see it.
                        if (fragment.firstScreenView == null) {
                            // With no binding or root, nothing is attached and firstScreenView
                            // stays null, so a later error tries again.
                            fragment.binding?.root?.let { rootView ->
                                val composeView = ComposeView(fragment.requireContext())
                                // The composition is disposed when the overlay leaves the window.
                                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                                composeView.setContent { FirstScreenContent(fragment, brand) }
                                rootView.addView(
                                    composeView,
                                    ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                    ),
                                )
                                fragment.firstScreenView = composeView
                            }
                        }
                    }
                    
                    else -> {
                        fragment.showErrorToast()
                    }
                }
            }
            
            ConnectionEvent.ErrorType.PAIRING_REJECTED -> {
                // Every rejection is reported as "deny"; Tizen devices also log samsung_pair_deny.
                DeviceEventLogger.reportPairedDevice(device, "deny", null)
                if (DeviceEventLogger.isTizenDevice(device)) {
                    AnalyticsManager.logEvent("samsung_pair_deny", null)
                    TesterLogger.logEvent(null, "samsung_pair_deny")
                    Logger2.logDebug("statstics", "samsung_pair_deny:null")
                }
                // This uses the same active-device check as CONNECT_FAILED, but this branch leaves
                // lastPairedDeviceId and deviceFilter unchanged.
                DeviceEventLogger.getActiveDevice()?.let {
                    if (it.id == device.id) {
                        DeviceEventLogger.reportPinCodeFailed(it)
                    }
                }
                DeviceEventLogger.clearConnectedDeviceId(device.id)
                when (device.universalDevice.brand) {
                    // Tizen rejections show a PinCodeComposable overlay. It is guarded by
                    // pinCodeView and attached in the same way as the first-screen overlay.
                    DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.OTHER_TIZEN -> {
                        fragment.dismissPinDialog(false)
                        if (fragment.pinCodeView == null) {
                            fragment.binding?.root?.let { rootView ->
                                val composeView = ComposeView(fragment.requireContext())
                                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                                composeView.setContent { PinCodeComposable(fragment) }
                                rootView.addView(
                                    composeView,
                                    ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                    ),
                                )
                                fragment.pinCodeView = composeView
                            }
                        }
                    }
                    
                    else -> {
                        fragment.showErrorToast()
                    }
                }
            }
            
            ConnectionEvent.ErrorType.PAIRING_BLOCKED -> {
                // Only VIZIO gets the toast-and-retry path; other brands see just the error toast.
                if (device.universalDevice.brand == DeviceBrand.VIZIO) {
                    AnalyticsManager.logEvent("vizio_pairing_other_device", null)
                    TesterLogger.logEvent(null, "vizio_pairing_other_device")
                    Logger2.logDebug("statstics", "vizio_pairing_other_device:null")
                    fragment.dismissPinDialog(true)
                    // Any retry still queued from an earlier block is removed first, so repeated
                    // blocks replace the queued retry instead of adding another.
                    val handler = fragment.pendingRunnable
                    handler?.let { fragment.view?.removeCallbacks(handler) }
                    fragment.pendingRunnable = null
                    Toast(fragment.context).apply {
                        setGravity(Gravity.CENTER, 0, 0)
                        duration = Toast.LENGTH_SHORT
                        setText(R.string.vizio_pairing_with_other_devices)
                        show()
                    }
                    // The search starts again (PairingAction 1; the decompiled form named the
                    // minifier-merged PendingRunnable, case 7).
                    val runnable = Runnable { PairingAction(fragment, 1).invoke() }
                    // After 2000 ms, PairingAction with code 1 restarts the search if the dialog
                    // is still resumed. The runnable is kept so the next block can cancel it.
                    fragment.view?.postDelayed(runnable, 2000L)
                    fragment.pendingRunnable = runnable
                } else {
                    fragment.showErrorToast()
                }
            }
            
            ConnectionEvent.ErrorType.PIN_VERITY_FAILED -> {
                // Reports the active device when its id matches, and otherwise the failed device.
                // With no active device the failed device is also reported, so a PIN failure is
                // logged in every case.
                DeviceEventLogger.getActiveDevice()?.let {
                    DeviceEventLogger.reportPinCodeFailed(if (it.id == device.id) it else device)
                } ?: DeviceEventLogger.reportPinCodeFailed(device)
                // Clean-up matches CONNECT_FAILED, except that the PIN dialog is always dismissed
                // with false.
                DeviceEventLogger.clearConnectedDeviceId(device.id)
                if (device.id == null || DeviceEventLogger.lastPairedDeviceId == device.id) {
                    DeviceEventLogger.lastPairedDeviceId = null
                }
                if (DeviceSelection.matchesKey(device, fragment.deviceFilter)) {
                    fragment.deviceFilter = null
                }
                fragment.dismissPinDialog(false)
                fragment.showErrorToast()
            }

            else -> {}
        }
    }
}
