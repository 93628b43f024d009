/*
 * Disposable effect result that removes the wrapped back-press callback from its dispatchers when
 * disposed.
 */
package app.dispatch2

import androidx.compose.runtime.DisposableEffectResult as Disposable

class CancellableCallback(
    val callback: BackPressedHandler
) : Disposable {
    override fun dispose() {
        callback.remove()
    }
}
