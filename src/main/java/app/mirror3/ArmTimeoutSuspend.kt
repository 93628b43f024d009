/*
 * Waits twelve seconds, then reports a launch timeout unless the launcher is back in Idle or a
 * session is already mirroring.
 */
package app.mirror3

import app.ui4.Logger2
import app.mirror.MirrorFacade
import kotlinx.coroutines.delay

internal class ArmTimeoutSuspend(
    private val controller: DirectMirrorLauncher,
) {
    suspend fun run() {
        delay(12_000)
        if (controller.state.value.phase is DirectMirrorLauncher.Phase.Idle) {
            return
        }
        // A null active session counts as not mirroring.
        if (MirrorFacade.activeSession?.isMirroring() == true) {
            return
        }
        Logger2.log("DirectMirrorLaunch", "launch timeout")
        controller.onTimeout()
    }
}
