package app.mirror3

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
 * [onTimeoutAction] when no mirror is running 12 s after the launch began.
 */
class DirectMirrorLauncher(
    private val scope: CoroutineScope,
    private val onTimeoutAction: () -> Unit,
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
    data class LaunchState(val startedAt: Long, val phase: Phase = Phase.Idle) {
        /** The mirror page's spinner and its start button's lock: a launch is under way. */
        val showLoading: Boolean get() = phase !is Phase.Idle
        val isPreparing: Boolean get() = phase !is Phase.Idle
    }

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

    /** Arms the launch timeout; only one timeout runs at a time. */
    fun startTimeout() {
        timeoutJob?.cancel()
        timeoutJob = scope.launch { ArmTimeoutSuspend(this@DirectMirrorLauncher).run() }
    }

    /** The launch timed out (ArmTimeoutSuspend): no mirror runs 12 s after the launch began. */
    fun onTimeout() {
        timeoutJob = null
        onTimeoutAction()
    }

    companion object {
        const val LAUNCH_TIMEOUT_MS = 12_000L
    }
}
