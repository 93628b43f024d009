/*
 * Registers a one-shot activity-result launcher on the activity's registry, launches it at once,
 * and always tears the registration down again. Two paths can do the cleanup: the
 * ResultCallbackWrapper when a result arrives, or the lifecycle observer on ON_DESTROY. Both reach
 * the same launcher through the shared Ref, which is filled only after register returns. The
 * observer is added before registering, and the handle is stored before launch.
 */
package app.task

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher as ResultHandle
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * Shared across all calls; adding the counter to the millisecond timestamp keeps two keys
 * registered in the same millisecond distinct.
 */
val requestCounter = AtomicInteger()

fun <I, O> FragmentActivity.registerForResult(
    contract: ActivityResultContract<I, O>,
    input: I,
    callback: ActivityResultCallback<O>
) {
    // 唯一确定码，用于在registry中注册
    val key = "activity_rq_for_result#" +
        System.currentTimeMillis().toString() + "_" + requestCounter.getAndIncrement()

    val registry = activityResultRegistry

    // 用Ref.ObjectRef保存注册后的handle
    val refHandle: Ref.ObjectRef<ResultHandle<I>> = Ref.ObjectRef<ResultHandle<I>>()

    //生命周期观察者, onDestroy时unregister
    val observer = object: LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (Lifecycle.Event.ON_DESTROY == event) {
                refHandle.element?.unregister()
                // Here `lifecycle` is the activity's lifecycle, and `this` is the observer, so the
                // observer removes itself.
                lifecycle.removeObserver(this)
            }
        }
    }

    lifecycle.addObserver(observer)

    // 结果回调：先注销注册、移除观察者，再转交callback
    val wrapper = ResultCallbackWrapper(refHandle, this, observer, callback)

    val handle = registry.register(key, contract, wrapper)

    // Must be set before launch so a delivered result or a destroy event finds a handle to
    // unregister; until then both see null and skip it.
    refHandle.element = handle

    handle.launch(input)
}
