/*
 * View helpers for scale, fade and endless spin animations and debounced clicks, plus a one-time
 * activity result request. launchForResult registers a launcher under a unique key, adds a destroy
 * observer, and wraps the callback in OneShotResultCallback, so whichever comes first, the result
 * or destruction, unregisters the launcher.
 */
package app.ui4

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.animation.ViewAnimationAction
import app.ui5.BaseOrientationActivity
import kotlin.jvm.internal.Ref
import remote.common.ui.BaseBindingActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Joined to the time in each request key so two calls within the same millisecond still get
 * distinct keys.
 */
val idCounter = AtomicInteger()

fun View.animateScale(
    startScale: Float,
    endScale: Float,
    duration: Long,
    listener: AnimatorListenerAdapter?
) {
    scaleX = startScale
    scaleY = startScale

    animate().run {
        this.duration = duration
        // pivotX and pivotY resolve to the view, not the animator, so scaling centres on the
        // view's current size.
        pivotX = width.toFloat() / 2
        pivotY = height / 2.toFloat()
        scaleX(endScale)
        scaleY(endScale)
        setListener(ViewAnimationAction(3, listener))
    }.start()
}

fun View.animateFade(show: Boolean, duration: Long = 400L, listener: AnimatorListenerAdapter? = null) {
    // INVISIBLE matches neither case, so an invisible view is always animated.
    if (visibility == View.VISIBLE && show || visibility == View.GONE && !show) {
        return
    }

    // Made visible first so a fade-in can show; alpha starts at the opposite end, e.g. hiding runs
    // from 1 to 0.
    visibility = View.VISIBLE
    val targetAlpha = if (show) 1f else 0f
    alpha = if (show) 0f else 1f

    animate().run {
        this.duration = duration
        alpha(targetAlpha)
        setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                listener?.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!show) {
                    visibility = View.GONE
                }
                listener?.onAnimationEnd(animation)
            }
        })
    }.start()
}

/**
 * Clearing the listener first keeps the old listener's end callback, such as the spin restart,
 * from running on cancel.
 */
fun View.cancelAnimations(): Unit =
  animate().setListener(null).cancel()

fun View.setDebouncedClickListener(action: View.() -> Unit) {
    setOnClickListener(DebouncedClickListener(action))
}

fun isSupportedActivity(activity: Activity?): Boolean =
    activity is BaseOrientationActivity || activity is BaseBindingActivity<*>

fun <I, O> FragmentActivity.launchForResult(
  contract: ActivityResultContract<I, O>,
  input: I,
  callback: ActivityResultCallback<O>
) {
  val key = "activity_rq_for_result#${System.currentTimeMillis()}_${idCounter.getAndIncrement()}"
  val activityResultRegistry = activityResultRegistry
  val pending = Ref.ObjectRef<ActivityResultLauncher<*>?>()
  // Unregisters the launcher if the activity is destroyed before a result arrives
  val observer: LifecycleEventObserver = object : LifecycleEventObserver {
      override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
          if (Lifecycle.Event.ON_DESTROY == event) {
              pending.element?.unregister()
              lifecycle.removeObserver(this)
          }
      }
  }
  lifecycle.addObserver(observer)
  // Registered directly on the registry rather than through registerForActivityResult, so it can
  // be created at any time but must be unregistered by hand.
  val launcher = activityResultRegistry.register(key, contract, OneShotResultCallback(pending, this, observer, callback))
  pending.element = launcher
  launcher.launch(input)
}

fun View.spinView() {
  // animate() returns the same animator each time, so these calls build one linear 360-degree turn
  // lasting one second.
  animate().duration = 1000L
  animate().rotationBy(360f)
  animate().interpolator = LinearInterpolator()
  animate().setListener(SpinAnimatorListener(this))
  animate().start()
}
