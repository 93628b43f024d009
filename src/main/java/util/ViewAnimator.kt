package util

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

object ViewAnimator {
    private val nextKey = AtomicInteger()

    /** Whether [activity] can still show something (neither finishing nor destroyed). */
    fun isAvailable(activity: FragmentActivity): Boolean = !activity.isFinishing && !activity.isDestroyed

    /**
     * Launches [contract] with [input] through the activity's result registry, so it works after
     * the activity has started; the registration is dropped once the result has been delivered.
     */
    fun <I, O> requestPermission(
        activity: FragmentActivity,
        contract: ActivityResultContract<I, O>,
        input: I,
        callback: (O) -> Unit
    ) {
        var launcher: ActivityResultLauncher<I>? = null
        launcher = activity.activityResultRegistry.register(
            "view_animator_request_" + nextKey.incrementAndGet(),
            contract,
            ActivityResultCallback { result ->
                launcher?.unregister()
                callback(result)
            }
        )
        launcher.launch(input)
    }
}
