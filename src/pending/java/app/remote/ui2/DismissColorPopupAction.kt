/*
 * No-argument callback that passes its popup state to dismissColorPopup.
 */
package app.remote.ui2

import androidx.compose.runtime.MutableState

class DismissColorPopupAction(
    private val popupState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        dismissColorPopup(popupState)
    }
}
