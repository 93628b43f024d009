package app.cast2

import androidx.fragment.app.FragmentActivity
import app.cast.devices.ConnectedDeviceHolder
import app.device.registry.DeviceSessionRegistry
import app.device.registry.SessionState
import brand.profile.BrandProfileRegistry
import brand.profile.CastType
import brandsupport.BrandState
import com.dalvevan.lg.remote.R

internal object CastAvailabilityChecker {
    fun isCastAvailable(activity: FragmentActivity): Boolean {
        // A failed ensureSubscribed falls through to the final false, with no dialog.
        // PaywallGate.ensureSubscribed stands for PremiumGate.checkPremium (which waits with the
        // device picker it opens): it passes while a TV is connected.
        if (ConnectedDeviceHolder.isConnected()) {
            // No selected device means nothing to cast to.
            val selectedDevice = ConnectedDeviceHolder.getConnectedDeviceIfConnected() ?: return false
            val brandInfo = BrandProfileRegistry.getProfileForDevice(selectedDevice)
            val state = when {
                // A device with no brand info is treated as supported.
                brandInfo == null -> BrandState.Supported
                // Unsupported brands get a dialog naming the brand label; showDialog is always
                // true here.
                BrandProfileRegistry.getCastType(selectedDevice) == CastType.UNSUPPORTED -> BrandState.Unsupported(
                    brandInfo.brand.name,
                    true
                )
                else -> BrandState.Supported
            }
            when (state) {
                is BrandState.Unsupported -> {
                    if (state.showDialog) {
                        CastUnavailableDialog.CastUnavailableDialogShower.show(activity, state.message)
                    }
                    return false
                }
                BrandState.Supported -> {
                    val currentDevice = ConnectedDeviceHolder.getConnectedDeviceIfConnected() ?: selectedDevice
                    // The connected TV's session handler (a no-op one for a TV without secondary sessions)
                    val session = DeviceSessionRegistry.handlerFor(currentDevice)
                    // A connected session whose state is UNAVAILABLE still fails, with the generic
                    // unavailable message.
                    if (DeviceSessionRegistry.isSupported(currentDevice) && session.getStatusFlow().value == SessionState.UNAVAILABLE) {
                        CastUnavailableDialog.CastUnavailableDialogShower.show(activity, activity.getString(R.string.feature_unavailable_message))
                        return false
                    }
                    return true
                }
            }
        }
        return false
    }
}
