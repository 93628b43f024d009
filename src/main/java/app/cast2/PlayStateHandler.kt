/*
 * Routes one callback to one of two behaviours chosen by kind: turning Roku PlayState reports into
 * stop, progress and status calls on a RokuCastProvider receiver, or storing a mirror-audio flag
 * on a MirrorViewModel receiver. The receiver is cast to the type the chosen branch expects, so
 * kind and receiver must agree. The Roku branch reads and writes the provider's playbackReady,
 * playState, lastPosition and duration, so successive calls act as a small state machine.
 */
package app.cast2

import common.AppGlobals
import app.cast.player.CastSessionState
import app.mirror3.MirrorViewModel
import com.dalvevan.lg.remote.receiver.roku.PlayState
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The kind value picks the branch in invoke. The other constructor arguments are passed unchanged
 * to FunctionReferenceImpl.
 */
class PlayStateHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any) -> Any? {

    // 0: Roku play state updates; any other value: mirror audio toggle.
    override fun invoke(value: Any): Any? {
        when (kind) {
            0 -> {
                val ps = value as PlayState
                val tracker = receiver as RokuCastProvider
                // With no session id or listener, or once the provider is marked ended, the update
                // is dropped.
                val sid = tracker.currentSessionId ?: return Unit
                val listener = tracker.currentListener ?: return Unit
                if (tracker.ended) return Unit
                // The state is lowercased first, so every comparison below ignores case.
                val low = ps.state.lowercase()

                when {
                    // Finished and error are checked before the idle states, so they always stop
                    // the session. Finished counts as completed and error does not.
                    low == "finished" -> tracker.reportStopped(sid, listener, true)
                    low == "error" -> tracker.reportStopped(sid, listener, false)

                    // An idle state stops the session only after playback has been seen. It counts
                    // as finished when the duration is unknown (zero or less) or the position
                    // reached 90%. For example, duration 200 and position 180 give 180 >= 180, so
                    // it is finished.
                    low in tracker.idleStates && tracker.playbackReady -> {
                        val dur = tracker.duration
                        val finished = dur <= 0 || tracker.lastPosition >= dur * 9 / 10
                        tracker.reportStopped(sid, listener, finished)
                    }

                    low == "playing" -> {
                        // This is the only place playbackReady is set, and it enables the idle and
                        // buffering stop checks.
                        tracker.playbackReady = true
                        tracker.reportPlayState(sid, listener, ps)
                        tracker.playState = low
                        listener.onPlayStatusUpdate(sid, CastSessionState.PlaybackState.PLAYING)
                    }

                    low == "paused" -> {
                        tracker.reportPlayState(sid, listener, ps)
                        tracker.playState = low
                        listener.onPlayStatusUpdate(sid, CastSessionState.PlaybackState.PAUSE)
                    }

                    low == "buffering" -> {
                        val dur = tracker.duration
                        // Buffering right after playing, at or past the same 90% mark, is treated
                        // as completion.
                        if (tracker.playbackReady && tracker.playState == "playing" && dur > 0 && tracker.lastPosition >= dur * 9 / 10) {
                            tracker.reportStopped(sid, listener, true)
                        } else {
                            // A buffering report at position 0 while already paused or playing
                            // with a known position is not forwarded as a position update.
                            val isRefreshNoise = ps.position == 0L && tracker.lastPosition > 0L &&
                                (tracker.playState == "paused" || tracker.playState == "playing")
                            // Progress is forwarded only when the report carries a duration or a
                            // position.
                            if (!isRefreshNoise && (ps.duration > 0 || ps.position > 0)) tracker.reportPlayState(sid, listener, ps)
                            tracker.playState = low
                            listener.onPlayStatusUpdate(sid, CastSessionState.PlaybackState.BUFFERING)
                        }
                    }

                    else -> {
                        // Any other state is stored, and unrecognized states reach the listener as
                        // IDLE.
                        tracker.playState = low
                        if (ps.duration > 0 || ps.position > 0) tracker.reportPlayState(sid, listener, ps)
                        listener.onPlayStatusUpdate(
                            sid,
                            when (low) {
                                "playing" -> CastSessionState.PlaybackState.PLAYING
                                "paused" -> CastSessionState.PlaybackState.PAUSE
                                "buffering" -> CastSessionState.PlaybackState.BUFFERING
                                else -> CastSessionState.PlaybackState.IDLE
                            }
                        )
                    }
                }
            }

            else -> {
                // The flag is saved to preferences and the view model only while mirroring is
                // available. Otherwise it is ignored.
                val v = value as Boolean
                val m = receiver as MirrorViewModel
                if (m.mirrorAvailable.value) {
                    AppGlobals.spUtils.putBoolean("SP_MIRROR_AUDIO", v)
                    m.mirrorAudioEnabled.value = v
                }
            }
        }
        return Unit
    }
}
