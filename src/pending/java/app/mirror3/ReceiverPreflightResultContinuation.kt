package app.mirror3

import brand.profile.BrandProfileRegistry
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
        // Return before onSuccess or any failure report when the coordinator refuses to start, so
        // neither path runs.
        if (!viewModel.mirrorCoordinator.canStart()) return
        if (success) {
            onSuccess()
        } else {
            // Cast type ordinal 1 is Roku, 2 is Fire TV
            val awaitingInstall = when (BrandProfileRegistry.getCastType(receiverType).ordinal) {
                1 -> RokuReceiverController.isAwaitingInstallRetry()
                2 -> FireReceiverController.isAwaitingInstallRetry()
                else -> false
            }
            // A receiver still awaiting an install retry gets its own reason and code, kept apart
            // from a plain preflight failure.
            if (awaitingInstall) {
                viewModel.reportFailure("receiver_preflight_awaiting_install", 14)
            } else {
                viewModel.reportFailure("receiver_preflight_failed", 8)
            }
        }
    }
}
