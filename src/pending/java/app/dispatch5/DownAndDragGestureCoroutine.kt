/*
 * Runs two gesture detections over one drag-observer state at the same time. One passes a
 * GestureDetectorState to detect. The other wires numbered action objects into a DragUpdateLoop
 * and passes that to detect. Both loops share one GestureCallback, so it can receive events from
 * both while they run.
 */
package app.dispatch5

import app.callback.DragConstants
import app.callback.DragUpdateLoop
import app.callback.ProviderFactory
import app.callback.ProviderWrapper
import app.callback.detect
import app.dispatch4.ViewActionInvoker
import app.dispatch4.ViewActionListener
import app.remote.ui.ForwardingLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pointer.DragObserverState

/**
 * Starts two gesture detectors on [dragObserverState] side by side in [scope],
 * both reporting to [detector].
 */
class DownAndDragGestureCoroutine(
    val dragObserverState: DragObserverState,
    val detector: GestureCallback
) {
	/**
	 * Must be assigned before invokeSuspend is called; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var scope: CoroutineScope

    /**
     * Only the second job is returned; the first launch is not kept, so cancelling the returned
     * job leaves the observer collector running unless scope itself is cancelled.
     */
    suspend fun invokeSuspend(): Job {
		scope.launch {
			GestureObserverCollector(
				dragObserverState,
				detector
			).collect()
		}

		return scope.launch {
			GestureDetectionCoroutine(
				dragObserverState,
				detector
			).collect()
		}
    }

	class GestureObserverCollector(
        val dragObserverState: DragObserverState,
	    val detector: GestureCallback
	) {
		suspend fun collect() {
			dragObserverState.detect(
				GestureDetectorState(
					detector,
					null
				)
			)
		}
	}

	class GestureDetectionCoroutine(
        val dragObserverState: DragObserverState,
        val detector: GestureCallback
    ) {

		suspend fun collect() {
			val startAction = ObserverAction(0, detector)
			val stopAction = ViewActionInvoker(4, detector)
			val cancelAction = ViewActionListener(2, detector)
			// Case 0 of TaskInvoker forwards the long carried by each move to detector.onMove.
			val moveAction = TaskInvoker(0, detector)
			val startHandler = ProviderWrapper(startAction, 0)
			val stopHandler = ForwardingLambda(1, stopAction)
			val startCheck = ProviderFactory(0)
			val threshold = DragConstants.threshold
			val holder = kotlin.jvm.internal.OooOo0o_2()
			dragObserverState.detect(
				DragUpdateLoop(
					startCheck,
					holder,
					null,
					startHandler,
					moveAction,
					cancelAction,
					stopHandler,
					null
				)
			)
		}
	}
}
