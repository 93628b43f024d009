/*
 * Enabled back callback that invokes the zero-argument function currently held in the State.
 */
package app.ui

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State

class BackPressCallback(
    val callbackProvider: State<*>
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        (callbackProvider.value as Function0<*>).invoke()
    }
}
