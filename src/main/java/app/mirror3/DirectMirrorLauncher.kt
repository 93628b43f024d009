package app.mirror3

import android.os.SystemClock
import app.mirror.MirrorFacade
import app.ui4.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * One direct-mirror launch at a time (written from MirrorViewModel, its caller): the phase from the
 * start click to a running mirror, the per-launch latches, and the launch timeout that calls
 * [onTimeout] when no mirror is running 12 s after the launch began.
 */
class DirectMirrorLauncher(
    private val scope: CoroutineScope,
    private val onTimeout: () -> Unit,
) {
    sealed class Phase {
        object Idle : Phase()
        /** The launch began; the transport is being started (consent not asked yet). */
        object Preparing : Phase()
        /** The capture consent was granted. */
        object Prompted : Phase()
        /** The capture runs. */
        object Capturing : Phase()
    }

    /** [startedAt] is the launch's start (elapsed realtime); 0 with the Idle phase. */
    data class LaunchState(val startedAt: Long, val phase: Phase = Phase.Idle)

    /** What a capture event means for the launch. */
    sealed class Outcome {
        object None : Outcome()
        object CaptureFailed : Outcome()
        class Cancel(val reason: String = "capture_permission_denied") : Outcome()
    }

    enum class EngageResult { Engaged, AlreadyEngaged, LaunchNotInProgress }

    val mutableState = MutableStateFlow(LaunchState(0))
    val state: StateFlow<LaunchState> = mutableState.asStateFlow()

    var timeoutJob: Job? = null
    var pipelineEngaged = false
    var facadeDispatched = false

    val isActive: Boolean
        get() = mutableState.value.phase !is Phase.Idle

    fun transitionTo(phase: Phase) {
        mutableState.value = mutableState.value.copy(phase = phase)
        Logger2.d("DirectMirrorLaunch", "phase=$phase")
    }

    /**
     * Begins a launch from Idle only (a second click during a launch is ignored): the latches are
     * cleared, the phase is Preparing and the timeout is armed. False when ignored.
     */
    fun begin(): Boolean {
        if (isActive) {
            Logger2.logWarning("DirectMirrorLaunch", "beginLaunch ignored: phase=${mutableState.value.phase}")
            return false
        }
        pipelineEngaged = false
        facadeDispatched = false
        mutableState.value = LaunchState(SystemClock.elapsedRealtime(), Phase.Preparing)
        // Only one timeout runs at a time.
        timeoutJob?.cancel()
        timeoutJob = scope.launch {
            delay(LAUNCH_TIMEOUT_MS)
            // A mirror that runs by then ends the launch on its own start.
            if (MirrorFacade.activeSession?.isMirroring() == true) return@launch
            Logger2.log("DirectMirrorLaunch", "launch timeout")
            timeoutJob = null
            onTimeout()
        }
        Logger2.d("DirectMirrorLaunch", "beginLaunch")
        return true
    }

    companion object {
        const val LAUNCH_TIMEOUT_MS = 12_000L
    }
}
