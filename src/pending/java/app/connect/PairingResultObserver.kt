package app.connect

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Observer
import app.connect.device.DeviceBrand
import com.dalvevan.lg.remote.R
import composeview.ComposeStrategies
import matching.DeviceMatcher
import app.attribution.DeviceEventLogger
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager
import runnables.PendingRunnable
import app.ui4.Logger2

class PairingResultObserver(private val fragment: ConnectDialog) : Observer<ConnectViewModel.DeviceErrorParam> {
    
    override fun onChanged(result: ConnectViewModel.DeviceErrorParam) {
        val errorType = result.errorType
        val device = result.device
        // This branches on the enum ordinal, so reordering the error type enum changes which
        // branch runs. Ordinal 1 and unlisted ordinals do nothing.
        when (errorType.ordinal) {
            0 -> {
                // Stays true unless the active device is the one that failed.
                var logF = true
                val logDevice = DeviceEventLogger.activeDevice
                if (logDevice != null && logDevice.id == device.id) {
                    DeviceEventLogger.reportPinCodeFailed(logDevice)
                    logF = false
                }
                // A null id also clears lastPairedDeviceId, not only a matching id.
                DeviceEventLogger.clearConnectedDeviceId(device.id)
                if (device.id == null || DeviceEventLogger.lastPairedDeviceId == device.id) {
                    DeviceEventLogger.lastPairedDeviceId = null
                }
                // Drops the fragment's device filter when it targets the device that failed.
                if (DeviceMatcher.matchesKey(device, fragment.deviceFilter)) {
                    fragment.deviceFilter = null
                }
                fragment.dismissPinDialog(logF)
                fragment.showErrorToast()
            }
            
            2 -> {
                // Analytics are logged only for VIZIO and SONY_LEGACY. The when below must keep
                // the same brand set.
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
                when (val brand = device.universalDevice.brand) {
                    DeviceBrand.VIZIO, DeviceBrand.SONY_LEGACY -> {
                        fragment.dismissPinDialog(true)
                        // The null check stops repeated events from stacking a second overlay.
                        // Storing the view below is what makes this check work.
                        if (fragment.firstScreenView == null) {
                            fragment.binding?.root?.let { rootView ->
                                val composeView = ComposeView(fragment.requireContext())
                                composeView.setViewCompositionStrategy(ComposeStrategies.DisposeOnDetached)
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
            
            3 -> {
                // A "deny" is reported for every brand, before the brand check.
                DeviceEventLogger.reportPairedDevice(device, "deny", null)
                if (DeviceEventLogger.isTizenDevice(device)) {
                    AnalyticsManager.logEvent("samsung_pair_deny", null)
                    TesterLogger.logEvent(null, "samsung_pair_deny")
                    Logger2.logDebug("statstics", "samsung_pair_deny:null")
                }
                // The PIN failure is reported only when the active device is the one that failed.
                DeviceEventLogger.activeDevice?.let {
                    if (it.id == device.id) {
                        DeviceEventLogger.reportPinCodeFailed(it)
                    }
                }
                DeviceEventLogger.clearConnectedDeviceId(device.id)
                when (device.universalDevice.brand) {
                    DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.OTHER_TIZEN -> {
                        // The PIN dialog is dismissed with false because a PIN code screen
                        // replaces it for Tizen brands.
                        fragment.dismissPinDialog(false)
                        // Only one PIN code overlay is added, since later events see the stored
                        // pinCodeView.
                        if (fragment.pinCodeView == null) {
                            fragment.binding?.root?.let { rootView ->
                                val composeView = ComposeView(fragment.requireContext())
                                composeView.setViewCompositionStrategy(ComposeStrategies.DisposeOnDetached)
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
            
            4 -> {
                if (device.universalDevice.brand == DeviceBrand.VIZIO) {
                    AnalyticsManager.logEvent("vizio_pairing_other_device", null)
                    TesterLogger.logEvent(null, "vizio_pairing_other_device")
                    Logger2.logDebug("statstics", "vizio_pairing_other_device:null")
                    fragment.dismissPinDialog(true)
                    // Any earlier pending runnable is removed before a new one is posted, so at
                    // most one is queued at a time.
                    val handler = fragment.pendingRunnable
                    handler?.let { fragment.view?.removeCallbacks(handler) }
                    fragment.pendingRunnable = null
                    Toast(fragment.context).apply {
                        setGravity(Gravity.CENTER, 0, 0)
                        duration = Toast.LENGTH_SHORT
                        setText(R.string.vizio_pairing_with_other_devices)
                        show()
                    }
                    val runnable = PendingRunnable(7, fragment)
                    // The runnable runs 2000 ms later, after the short toast has had time to show.
                    fragment.view?.postDelayed(runnable, 2000L)
                    fragment.pendingRunnable = runnable
                } else {
                    fragment.showErrorToast()
                }
            }
            
            5 -> {
                // Exactly one failure is reported. It goes to the active device when the ids
                // match, otherwise to the result's device, including when there is no active
                // device.
                DeviceEventLogger.activeDevice?.let {
                    DeviceEventLogger.reportPinCodeFailed(if (it.id == device.id) it else device)
                } ?: DeviceEventLogger.reportPinCodeFailed(device)
                DeviceEventLogger.clearConnectedDeviceId(device.id)
                if (device.id == null || DeviceEventLogger.lastPairedDeviceId == device.id) {
                    DeviceEventLogger.lastPairedDeviceId = null
                }
                if (DeviceMatcher.matchesKey(device, fragment.deviceFilter)) {
                    fragment.deviceFilter = null
                }
                fragment.dismissPinDialog(false)
                fragment.showErrorToast()
            }
        }
    }
}
