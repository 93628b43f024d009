/*
 * No-argument callback that forwards its popup state to dismissColorPopup.
 */
package app.remote.ui2

import androidx.compose.runtime.MutableState

class DismissColorPopupRef(
    private val popupState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() = dismissColorPopup(popupState)
}
