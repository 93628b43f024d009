package app.solvaro

import androidx.lifecycle.Lifecycle
import app.functions2.Disposable

class LifecycleDisposable(
    val owner: Lifecycle,
    val observer: LifecycleStateForwarder
) : Disposable {
    override fun dispose() {
        owner.removeObserver(observer)
    }
}
