/*
 * Handles a receiver preflight result while the launcher is still active. Success runs the
 * callback, and failure aborts with a reason chosen by whether the receiver's brand controller is
 * awaiting an install retry.
 */
package app.mirror3

import app.brand.BrandResolver
import app.device.DeviceItem
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController

internal class PreflightResultSuspend(
    private val viewModel: MirrorViewModel,
    private val success: Boolean,
    private val onSuccess: () -> Unit,
    private val receiverType: DeviceItem,
) {
    suspend fun run() {
        // An inactive launcher means this result is stale, so it is ignored.
        if (!viewModel.launcher.isActive()) {
            return
        }
        if (success) {
            onSuccess()
        } else {
            // Only Roku and Fire receivers can block the retry. For example, a Roku controller
            // awaiting an install retry gives false, which aborts with
            // receiver_preflight_awaiting_install.
            val canRetryInstall = when (BrandResolver.resolve(receiverType)) {
                RemoteBrand.Roku -> !RokuReceiverController.isAwaitingInstallRetry()
                RemoteBrand.Fire -> !FireReceiverController.isAwaitingInstallRetry()
                else -> true
            }
            if (canRetryInstall) {
                MirrorViewModel.abort(viewModel, "receiver_preflight_failed", 8)
            } else {
                MirrorViewModel.abort(viewModel, "receiver_preflight_awaiting_install", 14)
            }
        }
    }
}
