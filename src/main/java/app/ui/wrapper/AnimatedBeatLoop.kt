/*
 * Pulses an Animatable scale in two bursts, each rising to alpha and settling back at 1f twice,
 * with a 500 ms pause between them. It returns at once unless animate is true and the lifecycle
 * event is ON_RESUME.
 */
package app.ui.wrapper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.delay

internal suspend fun AnimatedBeatLoop(
    animate: Boolean,
    lifecycleState: State<Lifecycle.Event>,
    animatable: Animatable<Float, AnimationVector1D>,
    alpha: Float,
    duration: Int
) {
    if (!animate) return
    if (lifecycleState.value != Lifecycle.Event.ON_RESUME) return

    // First burst
    repeat(2) {
        animatable.animateTo(alpha, tween(duration))
        animatable.animateTo(1f, tween(duration))
    }

    // With the default 200 ms steps each burst lasts 800 ms, so the whole run takes about 2100 ms.
    delay(500)

    // Second burst
    repeat(2) {
        animatable.animateTo(alpha, tween(duration))
        animatable.animateTo(1f, tween(duration))
    }
}
