package app.dispatch2

import runtime.Disposable

class CancellableCallback(
    val callback: BackPressedHandler
) : Disposable {
    override fun dispose() {
        // Removing the handler unregisters it, so it stops intercepting back presses.
        callback.remove()
    }
}
