/*
 * Wraps a result callback so the first result unregisters its launcher and removes the destroy
 * observer before the value is passed on.
 */
package app.ui4

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleEventObserver
import kotlin.jvm.internal.Ref

/**
 * The launcher is held in a Ref because it exists only after this callback has been given to
 * register.
 */
class OneShotResultCallback<O> internal constructor (
    private val pending: Ref.ObjectRef<ActivityResultLauncher<*>?>,
    private val host: FragmentActivity,
    private val observer: LifecycleEventObserver,
    private val callback: ActivityResultCallback<O>
) : ActivityResultCallback<O> {
    override fun onActivityResult(value: O) {
        pending.element?.unregister()
        host.lifecycle.removeObserver(observer)
        callback.onActivityResult(value)
    }
}
