package app.ui

import app.functions2.DisposableResult

class CallbackHandle(
    val callback: BackPressCallback
) : DisposableResult {
    /**
     * Disposing removes the wrapped callback, so the handle owns its registration.
     */
    override fun dispose() {
        callback.remove()
    }
}
