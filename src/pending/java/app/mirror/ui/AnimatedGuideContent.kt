/*
 * Builds the composable content lambda for the no-remote guide, wiring the shared MutableState
 * holders to the guide's state and callbacks.
 */
package app.mirror.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.apps.ui.MultiCaseAction

/**
 * guideState must hold a NoRemoteGuideUiState when this runs, or the cast throws. Both callbacks
 * are remembered, so recompositions reuse one instance of each.
 */
internal fun AnimatedGuideContent(
    guideState: MutableState<Any?>,
    typeState: MutableState<Any?>,
    closeState: MutableState<Any?>
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val currentState = guideState.value as NoRemoteGuideUiState
    val onStateChange = remember { TypeSelectCallback(guideState, 0) }
    val onClose = remember { MultiCaseAction(1, typeState, closeState) }
    TizenNoRemoteGuide(
        currentState,
        onStateChange,
        onClose
    )
}
