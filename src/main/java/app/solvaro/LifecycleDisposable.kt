/*
 * Compose effect result that detaches the observer from its Lifecycle when the effect is disposed.
 */
package app.solvaro

import androidx.lifecycle.Lifecycle
import androidx.compose.runtime.DisposableEffectResult as Disposable

class LifecycleDisposable(
    val owner: Lifecycle,
    val observer: LifecycleStateForwarder
) : Disposable {
    override fun dispose() {
        owner.removeObserver(observer)
    }
}
