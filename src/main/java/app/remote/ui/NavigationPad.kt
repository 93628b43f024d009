package app.remote.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import app.remote.spec.RemoteController

/**
 * Navigation pad surface holding the D-Pad touchpad driven by a
 * [KeyNavigationState].
 */
@Composable
internal fun NavigationPad(
    actions: RemoteController,
    modifier: Modifier = Modifier,
    inLiveTv: Boolean = false
) {
    val actionsState = rememberUpdatedState(actions)
    // Keyed on inLiveTv, so switching it makes a fresh state with moveConsumed and throttle reset.
    val state = remember(inLiveTv) { KeyNavigationState(inLiveTv) }

    // Point the gesture callbacks at the latest actions.
    SideEffect { state.actionsState = { actionsState.value } }

    NavigationPadFrame(modifier) {
        DPadKey(state)
    }
}
