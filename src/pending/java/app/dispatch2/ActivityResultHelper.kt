/*
 * Launches an activity-result contract at any point in the activity's life by registering a
 * one-off launcher under its own key and launching it at once. The lifecycle observer unregisters
 * that launcher on ON_DESTROY, because a launcher registered by key alone is not tied to a
 * lifecycle.
 */
@file:JvmName("ActivityResultHelper")

package app.dispatch2

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

private val requestCounter = AtomicInteger()

/**
 * Registers a launcher under a unique key, launches it with [input] and
 * unregisters it when the activity is destroyed.
 */
fun <I, O> FragmentActivity.launchForResult(
    contract: ActivityResultContract<I, O>,
    input: I,
    callback: ActivityResultCallback<O>
) {
    // Time plus counter keeps keys apart: two calls in the same millisecond get the suffixes _0
    // and _1.
    val key = "activity_rq_for_result#" + System.currentTimeMillis()
        .toString() + "_" + requestCounter.getAndIncrement()
    val registry = activityResultRegistry
    // The launcher is filled in only after register returns, so the observer and LifecycleBinder
    // read it through this holder.
    val launcherRef = Ref.ObjectRef<ActivityResultLauncher<I>?>()
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (Lifecycle.Event.ON_DESTROY == event) {
                launcherRef.element?.unregister()
                this@launchForResult.lifecycle.removeObserver(this)
            }
        }
    }
    lifecycle.addObserver(observer)
    launcherRef.element = registry.register(
        key,
        contract,
        LifecycleBinder(
            launcherRef,
            this,
            observer,
            callback
        )
    )
    launcherRef.element?.launch(input)
}
