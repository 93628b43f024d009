package app.remote.ui2

import app.remote.spec.RemoteController

/**
 * Bound reference to a channel action of [RemoteController]:
 * kind 0 calls [RemoteController.onChannelDown], any other kind calls
 * [RemoteController.onChannelUp].
 */
internal class ChannelStepAction(
    private val receiver: RemoteController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Only kind 0 calls onChannelDown; every other value, negatives included, calls
        // onChannelUp.
        when (kind) {
            0 -> receiver.onChannelDown()
            else -> receiver.onChannelUp()
        }
    }
}
