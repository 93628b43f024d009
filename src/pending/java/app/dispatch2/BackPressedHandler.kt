package app.dispatch2

import app.dispatch.OnBackPressedCallback
import runtime.LifecycleEventState

class BackPressedHandler(val lazyAction: LifecycleEventState<() -> Unit>) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Reads lazyAction.value on every press rather than once at construction.
        lazyAction.value.invoke()
    }
}
