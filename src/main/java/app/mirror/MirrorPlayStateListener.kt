/*
 * Resolves a waiting coroutine from play-state updates. Playing resumes it with true, while
 * Unknown or an error resumes it with false. Any other status is ignored, leaving the coroutine
 * pending for a later update. Every decisive outcome also clears the shared subscription in
 * MirrorDeviceLauncher, so no further updates reach this listener.
 */
package app.mirror

import kotlin.coroutines.resume

open class MirrorPlayStateListener(val continuation: kotlinx.coroutines.CancellableContinuation<Boolean>) : com.connectsdk.service.capability.MediaControl.PlayStateListener {
    override fun onError(error: com.connectsdk.service.command.ServiceCommandError?) {
        val c = if (error != null) error.code else null
        val c2 = if (error != null) error.message else null
        app.ui4.Logger2.logWarning("MirrorDeviceLauncher", "playState error code=" + c + " msg=" + c2)
        if (continuation.isActive) {
            continuation.resume(false)
        }
        // The subscription is cleared even when the continuation was already inactive, so a
        // cancelled waiter does not keep receiving errors.
        app.mirror.MirrorDeviceLauncher.clearPlayStateSubscription()
    }

    override fun onSuccess(`object`: com.connectsdk.service.capability.MediaControl.PlayStateStatus?) {
        app.ui4.Logger2.logDebug("MirrorDeviceLauncher", "playState=" + `object`)
        // Statuses other than Playing and Unknown fall to the empty branch and produce no result
        // yet.
        when (`object`) {
            com.connectsdk.service.capability.MediaControl.PlayStateStatus.Playing -> {
                if (continuation.isActive) {
                    continuation.resume(true)
                }
                app.mirror.MirrorDeviceLauncher.clearPlayStateSubscription()
            }
            com.connectsdk.service.capability.MediaControl.PlayStateStatus.Unknown -> {
                if (continuation.isActive) {
                    continuation.resume(false)
                }
                app.mirror.MirrorDeviceLauncher.clearPlayStateSubscription()
            }
            else -> {
            }
        }
    }

}
