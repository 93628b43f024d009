package app.core2

import app.flow.PressEvents
import app.flow.SharedEventSource
import app.functions.cancelAndWait

// Waits for the node's pending job, then emits a press followed by its release.
suspend fun handlePressInteractionRelease(node: ClickableNodeBase, time: Long, type: SharedEventSource) {
    val shared2 = node.pendingJob
    if (shared2 != null) {
        // Waits for the pending job to finish cancelling, so its events cannot interleave with
        // these.
        cancelAndWait(shared2)
    }
    val eventTime = PressEvents.Press(time)
    val received = PressEvents.Release(eventTime)

    // The press goes first because the release refers to it.
    type.emit(eventTime)
    type.emit(received)
}
