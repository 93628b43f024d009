/*
 * Suspend effect block that ignores its CoroutineScope argument and only passes the held popup
 * state to dismissColorPopup.
 */
package app.remote.ui2

import androidx.compose.runtime.MutableState
import app.pager.dismissColorPopup
import kotlinx.coroutines.CoroutineScope

/** Effect block that closes the color popup. */
class DismissColorPopupCoroutine(
    private val popupState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dismissColorPopup(popupState)
    }
}
