package app.callbacks

import effects.ObservedState
import kotlinx.coroutines.CoroutineScope
import runtimehelpers.RuntimeHelpers
import selection.SelectionManager
import textinput.ImeConfig
import textinput.InputService

/**
 * Collects the observed state for as long as it runs and always ends the input session
 * when the collection finishes or fails.
 */
class CoreTextFieldLaunchedEffect(
    val fieldState: CoreTextFieldState,
    val observedState: ObservedState,
    val inputService: InputService,
    val selectionManager: SelectionManager,
    val imeConfig: ImeConfig,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            RuntimeHelpers.snapshotFlow(StateReader(observedState, 0))
                .collect(CoreTextFieldCollector(fieldState, inputService, selectionManager, imeConfig))
        } finally {
            // Runs on completion, failure and cancellation alike, so no session outlives this
            // collection.
            CoreTextFieldFunctions.endInputSession(fieldState)
        }
    }
}
