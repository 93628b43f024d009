package app.cast

/**
 * Marks the current session as stopped and fires an immediate IDLE callback followed by a
 * failed command result, unless a stop was already requested or reported.
 */
class StopPlaybackAction : () -> Unit {
    override fun invoke() {
        if (RokuCastProvider.stopRequested || RokuCastProvider.stopped) return
        val sessionId = RokuCastProvider.currentSessionId ?: return
        val listener = RokuCastProvider.playListener ?: return
        // Set before notifying, so later play-state updates are ignored and a repeated call
        // returns early.
        RokuCastProvider.stopped = true
        listener.onPlaybackState(sessionId, CastProgress.PlaybackState.IDLE)
        listener.onCommandResult(sessionId, false)
    }
}
