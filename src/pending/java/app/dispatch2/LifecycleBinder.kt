package app.dispatch2

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.callback3.Listener
import androidx.core.util.Consumer
import kotlin.jvm.internal.Ref

class LifecycleBinder(
    private val listenerRef: Ref.ObjectRef<*>,
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver,
    private val callback: Consumer<Any?>,
) : Consumer<Any?> {
    /**
     * Cleanup comes first: the listener is released (a null element is skipped), then the observer
     * is detached, and only then is the value forwarded.
     */
    override fun accept(value: Any?) {
        (listenerRef.element as Listener?)?.release()
        owner.lifecycle.removeObserver(observer)
        callback.accept(value)
    }
}
