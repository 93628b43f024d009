/*
 * Compose and View helpers: a lifecycle observer tied to composition, a micros converter, and a
 * scale pulse that ScaleAnimationListener keeps chaining.
 */
package app.solvaro

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState as MutableValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import app.ui4.cancelAnimations
import java.math.BigDecimal
import java.math.RoundingMode

object UiAnimations {
    // Remembers the latest lifecycle event and observes the lifecycle while in composition
    @Composable
    fun observeLifecycle(
        owner: Lifecycle,
    ): MutableValue<Lifecycle.Event> {
        val eventUpdater = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }

        // The effect is keyed on owner, so a new Lifecycle disposes the old observer through
        // LifecycleDisposable before attaching a fresh one.
        DisposableEffect(owner) {
                val observer = LifecycleStateForwarder(eventUpdater)
                owner.addObserver(observer)
                LifecycleDisposable(owner, observer)
        }

        return eventUpdater
    }

    /**
     * Divides by one million to six decimals, so 1_234_567 becomes 1.234567.
     */
    fun microsToUnits(micros: Long): Double {
        return BigDecimal(micros)
            .divide(BigDecimal(1_000_000.0), 6, RoundingMode.HALF_UP)
            .toDouble()
    }

    /**
     * Example: pulseView(1.0, 1.2, 1) grows the view to 1.2. The odd-count listener then calls
     * pulseView(1.2, 1.0, 2), which shrinks it back. Count 2 is even, so ProgressRunnable is
     * posted after one second.
     */
    @JvmStatic
    fun pulseView(from: Float, to: Float, iteration: Int, actionId: Int, iconView: View) {
        iconView.cancelAnimations()
        iconView.scaleX = from
        iconView.scaleY = from

        val animator = iconView.animate().apply {
            duration = 200L
            // The pivot is set to the centre so scaling stays centred. Width and height are read
            // now, so a view not yet laid out pivots at 0,0.
            iconView.pivotX = iconView.width / 2f
            iconView.pivotY = iconView.height / 2f
            scaleX(to)
            scaleY(to)
            setListener(ScaleAnimationListener(to, from, iteration, actionId, iconView))
        }

        animator.start()
    }
}
