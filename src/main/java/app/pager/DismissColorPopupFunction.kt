/*
 * Plain callback that calls dismissColorPopup with the held popup state.
 */
package app.pager

import androidx.compose.runtime.MutableState

class DismissColorPopupFunction(
    val popupState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        dismissColorPopup(popupState)
    }
}
