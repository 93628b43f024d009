/*
 * Disposable effect result that removes its back callback when disposed.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult

class CallbackHandle(
    val callback: BackPressCallback
) : DisposableEffectResult {
    override fun dispose() {
        callback.remove()
    }
}
