package app.solvaro

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import app.functions2.Disposable
import app.functions2.MutableValue
import app.functions2.disposableEffect
import java.math.BigDecimal
import java.math.RoundingMode
import uiutils.ViewAnimator

object UiAnimations {
    // Remembers the latest lifecycle event and observes the lifecycle while in composition
    fun observeLifecycle(
        owner: Lifecycle,
        composer: Composer
    ): MutableValue<Lifecycle.Event> {
        var remembered = composer.rememberedValue()
        if (remembered === Composer.Empty) {
            remembered = mutableStateOf(Lifecycle.Event.ON_ANY)
            composer.updateRememberedValue(remembered)
        }
        val eventUpdater = remembered as MutableValue<Lifecycle.Event>

        val ownerChanged = composer.changed(owner)
        var effect = composer.rememberedValue()
        if (ownerChanged || effect === Composer.Empty) {
            effect = { _: Any? ->
                val observer = LifecycleStateForwarder(eventUpdater)
                owner.addObserver(observer)
                LifecycleDisposable(owner, observer)
            }
            composer.updateRememberedValue(effect)
        }

        disposableEffect(owner, effect as (Any?) -> Disposable, composer)

        return eventUpdater
    }

    fun microsToUnits(micros: Long): Double {
        return BigDecimal(micros)
            .divide(BigDecimal(1_000_000.0), 6, RoundingMode.HALF_UP)
            .toDouble()
    }

    fun pulseView(from: Float, to: Float, iteration: Int, actionId: Int, iconView: View) {
        ViewAnimator.resetAnimation(iconView)
        iconView.scaleX = from
        iconView.scaleY = from

        val animator = iconView.animate().apply {
            duration = 200L
            iconView.pivotX = iconView.width / 2f
            iconView.pivotY = iconView.height / 2f
            scaleX(to)
            scaleY(to)
            setListener(ScaleAnimationListener(to, from, iteration, actionId, iconView))
        }

        animator.start()
    }
}
