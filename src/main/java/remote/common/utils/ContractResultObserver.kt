/*
 * Ties an activity result launcher's lifetime to a MediaBrowseActivity's lifecycle through a
 * mutable Ref holding the launcher.
 */
package remote.common.utils

import androidx.activity.result.ActivityResultLauncher as ResultLauncher

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle

import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity

import kotlin.jvm.internal.Ref

// Unregisters the launcher and detaches itself once the activity is destroyed.
class ContractResultObserver<O>(
    val continuationRef: Ref.ObjectRef<ResultLauncher<O>>,
    val activity:  MediaBrowseActivity
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_DESTROY == event) {
            // The Ref is read only at destroy time, so a launcher stored after construction is
            // still unregistered; if it is null, only the observer is removed.
            val continuation = continuationRef.element
            if (continuation != null) {
                continuation.unregister()
            }
            activity.lifecycle.removeObserver(this)
        }
    }
}
