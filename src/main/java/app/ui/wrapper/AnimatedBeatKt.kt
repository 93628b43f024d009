@file:JvmName("AnimatedBeatKt")

package app.ui.wrapper

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.support.lifecycleEventState

/**
 * Animated "beat" effect (pulse) triggered on lifecycle resume.
 *
 * @param animate Whether animation should be triggered.
 * @param alpha Peak scale reached by each beat.
 * @param duration Duration of each scale step in milliseconds.
 */
@Composable
fun AnimatedBeat(
    animate: Boolean,
    alpha: Float = 1.2f,
    duration: Int = 200,
    content: @Composable BoxScope.() -> Unit
) {
    val lifecycleState = LocalLifecycleOwner.current.lifecycle.lifecycleEventState()
    // Remembered so the scale survives recomposition. It starts at 1f, meaning no scaling.
    val animatable = remember { Animatable(1f) }

    // Keyed on the lifecycle event, so each event change cancels the running loop and starts a new
    // one. A change to animate alone does not relaunch the effect.
    LaunchedEffect(lifecycleState.value) {
        AnimatedBeatLoop(animate, lifecycleState, animatable, alpha, duration)
    }

    Box(
        modifier = Modifier.graphicsLayer {
            scaleX = animatable.value
            scaleY = animatable.value
            transformOrigin = TransformOrigin.Center
        }
    ) { content() }
}
