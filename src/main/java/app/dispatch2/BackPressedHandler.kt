/*
 * Back-press callback, enabled from construction, that runs whichever function the state holds
 * when back is pressed.
 */
package app.dispatch2

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State as LifecycleEventState

class BackPressedHandler(val lazyAction: LifecycleEventState<() -> Unit>) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        lazyAction.value.invoke()
    }
}
