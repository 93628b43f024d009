/*
 * Small helpers for tracking Compose lifecycle events, converting nanoseconds to milliseconds and
 * running a repeating scale pulse on Android views. pulseView and PulseAnimatorListener call each
 * other, so every finished pulse step schedules the next one.
 */
package app.support

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import app.effects.LifecycleEventEffect
import app.effects.LifecycleEventState
import app.ui4.cancelAnimations
import java.math.BigDecimal
import java.math.RoundingMode

@Composable
fun Lifecycle.lifecycleEventState(): LifecycleEventState {
    // Holds ON_ANY until the effect delivers the first real event, and remember keeps the same
    // state across recompositions.
    val state = remember {
        mutableStateOf(Lifecycle.Event.ON_ANY)
    }

    LifecycleEventEffect(this, { state.value = it })

    return state
}

fun nanosToMillis(nanos: Long): Double {
    val nanosBD = BigDecimal(nanos)
    val conversionbd = BigDecimal(1_000_000.0)
    // Divides at scale 6 with HALF_UP rounding, so 1_500_000 ns gives 1.5 and 1 ns gives 0.000001.
    return nanosBD.divide(conversionbd, 6, RoundingMode.HALF_UP).toDouble()
}

const val MILLIS_ANIMATION: Long = 200

fun pulseView(
    initialScale: Float,
    targetScale: Float,
    count: Int,
    tag: Int,
    view: View
) {
    view.cancelAnimations()
    view.scaleX = initialScale
    view.scaleY = initialScale
    val animator = view.animate()
    val viewWidth = view.width
    val viewHeight = view.height
    animator.duration = MILLIS_ANIMATION
    // The pivot is the view's centre, but a view that has not been laid out has width and height
    // 0, so it scales from its top-left corner.
    view.pivotX = viewWidth.toFloat() / 2
    view.pivotY = viewHeight.toFloat() / 2
    animator.scaleX(targetScale).scaleY(targetScale)
    animator.setListener(
        PulseAnimatorListener(
            targetScale,
            initialScale, count, tag, view
        )
    )
    animator.start()
}
