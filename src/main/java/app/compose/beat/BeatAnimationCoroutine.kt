/*
 * Plays a fixed heartbeat on the caller's scale Animatable: two pulses out to peakScale and back,
 * a 500 ms pause, then two more pulses. Each leg takes durationMillis, so at 200 ms the whole beat
 * lasts 4 × 400 + 500 = 2100 ms.
 */
package app.compose.beat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.delay

suspend fun BeatAnimationCoroutine(
    visible: Boolean,
    lifecycleEvent: State<Lifecycle.Event>,
    scale: Animatable<Float, AnimationVector1D>,
    peakScale: Float,
    durationMillis: Int,
) {
    if (!visible) return
    // If hidden or not resumed, it returns without resetting the scale, which keeps its current
    // value.
    if (lifecycleEvent.value != Lifecycle.Event.ON_RESUME) return
    repeat(2) {
        scale.animateTo(
            peakScale,
            tween(durationMillis)
        )
        scale.animateTo(
            1f,
            tween(durationMillis)
        )
    }
    delay(500)
    repeat(2) {
        scale.animateTo(
            peakScale,
            tween(durationMillis)
        )
        scale.animateTo(
            1f,
            tween(durationMillis)
        )
    }
}
