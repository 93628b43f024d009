/*
 * Clears the play-state subscription whenever a stop fails with any throwable.
 */
package app.mirror

object StopErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        MirrorDeviceLauncher.clearPlayStateSubscription()
    }
}
