/*
 * Decides whether a cast feature may open for the connected device, showing a
 * CastUnavailableDialogFragment when it refuses. Checks run in order: premium access, a connected
 * device, the device's brand profile and cast type, then its session state; the first failing
 * check returns false.
 */
package app.cast.browse

import androidx.fragment.app.FragmentActivity
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.infra.util.PremiumGate
import app.cast.devices.ConnectedDeviceHolder
import app.device.registry.DeviceSessionRegistry
import app.device.registry.SessionState
import brand.profile.BlockStatus
import brand.profile.BrandProfileRegistry
import brand.profile.CastType2

object FeatureAvailabilityChecker {

    @JvmStatic
    fun check(host: FragmentActivity): Boolean {
        // A failed premium check or a missing connected device returns false with no dialog from
        // this method.
        if (!PremiumGate.checkPremium(host, false)) {
            return false
        }
        val connectedDevice = ConnectedDeviceHolder.getConnectedDeviceIfConnected() ?: return false
        val profile = BrandProfileRegistry.findProfile(connectedDevice)
        // Only a device with a profile and cast type UNSUPPORTED is blocked, using that profile's
        // notice text; no profile counts as allowed.
        val status: BlockStatus = if (profile == null) {
            BlockStatus.Allowed
        } else if (BrandProfileRegistry.castTypeOf(connectedDevice) == CastType2.UNSUPPORTED) {
            val resId = profile.notice.messageRes
            val message = LGApplication.getInstance().getString(resId)
            BlockStatus.Blocked(message, true)
        } else {
            BlockStatus.Allowed
        }
        when (status) {
            is BlockStatus.Blocked -> {
                if (status.showMessage) {
                    CastUnavailableDialogFragment.Companion.show(host, status.message)
                }
                return false
            }

            BlockStatus.Allowed -> {
                val it = ConnectedDeviceHolder.getConnectedDevice()
                val handler = if (it == null) DeviceSessionRegistry.fallbackHandler else DeviceSessionRegistry.handlerFor(it)
                // Proceeds when the handler is inactive or its state is anything but UNAVAILABLE;
                // only an active handler in UNAVAILABLE gets the generic message.
                if (!handler.isActive() || handler.getStatusFlow().state.value != SessionState.UNAVAILABLE) {
                    return true
                }
                CastUnavailableDialogFragment.Companion.show(host, host.getString(R.string.feature_unavailable_message))
                return false
            }
        }
    }
}
