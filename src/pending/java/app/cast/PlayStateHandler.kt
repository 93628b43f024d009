/*
 * Turns each Roku play-state report into session callbacks, reading and updating the shared fields
 * of RokuCastProvider. Reports arrive only while a session id and listener exist and no stop has
 * been recorded. Finished, error and post-start terminal states end the session through
 * notifyStopped. Playing, paused and buffering pass position data to onPlayState2, store the state
 * and report it. Any other state is reported as IDLE.
 */
package app.cast

import com.dalvevan.lg.remote.receiver.roku.PlayState
import java.util.Locale

/**
 * Handles play-state updates from the Roku receiver. Fires
 * [CastProgress.PlaybackState] transitions based on the device's current state
 * (playing / paused / buffering / idle / etc.).
 */
internal class PlayStateHandler : (PlayState) -> Unit {

    override fun invoke(playState: PlayState) {
        val sessionId = RokuCastProvider.currentSessionId ?: return
        val listener = RokuCastProvider.playListener ?: return
        // Once a stop has been recorded, every later report is ignored, so a session cannot be
        // stopped twice.
        if (RokuCastProvider.stopped) {
            return
        }
        val rawState = playState.state
        // Matching is case-insensitive, so "Playing" and "PLAYING" take the same branch.
        val state = rawState.lowercase(Locale.ROOT)
        when {
            state == "finished" -> {
                RokuCastProvider.notifyStopped(sessionId, listener, completed = true)
            }

            state == "error" -> {
                RokuCastProvider.notifyStopped(sessionId, listener, completed = false)
            }
            // Terminal state after playback started: counts as completed unless a known
            // duration shows that playback stopped before 90% of it.
            state in RokuCastProvider.TERMINAL_STATES && RokuCastProvider.initialized -> {
                val dur = RokuCastProvider.duration
                val pos = RokuCastProvider.position
                // Integer math: with dur 1000, pos 900 gives 900 >= 900 and counts as completed,
                // while pos 899 does not. A duration of zero or less is unknown and counts as
                // completed.
                val looksFinished = dur <= 0 || pos >= dur * 9 / 10
                RokuCastProvider.notifyStopped(sessionId, listener, completed = looksFinished)
            }

            state == "playing" -> {
                // Only this branch sets initialized, so terminal states count as completion only
                // after playback has been seen.
                RokuCastProvider.initialized = true
                RokuCastProvider.onPlayState2(sessionId, listener, playState)
                // The stored state is read by the buffering branch on the next report to detect a
                // transition from playing.
                RokuCastProvider.playState = state
                listener.onPlaybackState(sessionId, CastProgress.PlaybackState.PLAYING)
            }

            state == "paused" -> {
                RokuCastProvider.onPlayState2(sessionId, listener, playState)
                RokuCastProvider.playState = state
                listener.onPlaybackState(sessionId, CastProgress.PlaybackState.PAUSE)
            }

            state == "buffering" -> {
                val dur = RokuCastProvider.duration
                // Buffering right after playing near the end counts as completed.
                if (RokuCastProvider.initialized && RokuCastProvider.playState == "playing" && dur > 0 && RokuCastProvider.position >= dur * 9 / 10) {
                    val looksFinished = RokuCastProvider.position >= dur * 9 / 10
                    RokuCastProvider.notifyStopped(sessionId, listener, completed = looksFinished)
                    return
                }
                val metaValid =
                    playState.duration > 0 || playState.position > 0
                // A zero position after paused or playing, with a stored position above zero, is
                // not passed to onPlayState2.
                val isTranstient = playState.position == 0L && RokuCastProvider.position > 0 && listOf("paused", "playing").contains(RokuCastProvider.playState)
                if (!isTranstient && metaValid) {
                    RokuCastProvider.onPlayState2(sessionId, listener, playState)
                }
                RokuCastProvider.playState = state
                listener.onPlaybackState(sessionId, CastProgress.PlaybackState.BUFFERING)
            }

            else -> {
                // The state is stored before the metadata check, so it is recorded even when no
                // position data is passed on.
                RokuCastProvider.playState = state
                val metaValid =
                    playState.duration > 0 || playState.position > 0
                if (metaValid) {
                    RokuCastProvider.onPlayState2(sessionId, listener, playState)
                }

                val playbackState = when (state.lowercase()) {
                    "playing" -> CastProgress.PlaybackState.PLAYING
                    "paused" -> CastProgress.PlaybackState.PAUSE
                    "buffering" -> CastProgress.PlaybackState.BUFFERING
                    else -> CastProgress.PlaybackState.IDLE
                }
                listener.onPlaybackState(sessionId, playbackState)
            }
        }
    }
}
