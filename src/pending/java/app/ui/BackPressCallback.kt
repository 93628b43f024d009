package app.ui

import app.core.BackPressedHandler
import app.functions2.ValueHolder

/**
 * Enabled from construction; each back press runs whatever function the holder contains at that
 * moment.
 */
class BackPressCallback(
    val callbackProvider: ValueHolder<*>
) : BackPressedHandler(true) {
    /**
     * A holder value that is not a Function0 throws ClassCastException here.
     */
    override fun handleOnBackPressed() {
        (callbackProvider.value as Function0<*>).invoke()
    }
}
