/*
 * Wraps a result callback so a delivered result first unregisters the launcher held in the shared
 * Ref and detaches the destroy observer, then forwards the result. Cleanup runs before the user
 * callback, so the registration is gone even if that callback throws.
 */
package app.task

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleEventObserver
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher as ResultHandle
import kotlin.jvm.internal.Ref

class ResultCallbackWrapper<O>(
    val holder: Ref.ObjectRef<out ResultHandle<*>>,
    val activity: FragmentActivity,
    val lifecycleObserver: LifecycleEventObserver,
    val callback: ActivityResultCallback<O>
): ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        //退出当前注册
        holder.element?.unregister()

        //移除生命周期监听
        activity.lifecycle.removeObserver(lifecycleObserver)

        //最后进入callback监听
        callback.onActivityResult(result)
    }
}
