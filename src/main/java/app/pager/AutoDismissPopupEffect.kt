/*
 * Suspend effect that ignores its scope argument and calls dismissColorPopup with the held popup
 * state.
 */
package app.pager

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class AutoDismissPopupEffect(val popupState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dismissColorPopup(popupState)
    }

}
