/*
 * Acts on a receiver preflight result as a suspendable callback: success runs onSuccess, and
 * failure aborts with a toast and device reset. On failure, the abort reason depends on whether
 * the receiver's controller is awaiting an install retry.
 */
package app.mirror3

import brand.profile.BrandProfileRegistry
import brand.profile.CastType
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import device.model.DeviceItem

class ReceiverPreflightResultContinuation(
    private val viewModel: MirrorViewModel,
    private val success: Boolean,
    private val onSuccess: () -> Unit,
    private val receiverType: DeviceItem,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // A result arriving after the launcher stops being active is ignored.
        if (!viewModel.launcher.isActive) return
        if (success) {
            onSuccess()
        } else {
            // Other cast types never report awaiting install.
            val awaitingInstall = when (BrandProfileRegistry.getCastType(receiverType)) {
                CastType.ROKU_RECEIVER -> RokuReceiverController.isAwaitingInstallRetry()
                CastType.FIRE_RECEIVER -> FireReceiverController.isAwaitingInstallRetry()
                else -> false
            }
            if (awaitingInstall) {
                viewModel.abort(reason = "receiver_preflight_awaiting_install", showToast = true, resetDevice = true)
            } else {
                viewModel.abort(reason = "receiver_preflight_failed", showToast = true, resetDevice = true)
            }
        }
    }
}
