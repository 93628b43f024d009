@file:JvmName("BeatIndicatorKt")

package app.compose.beat

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.support.lifecycleEventState

/**
 * A composable that makes its content pulse in size while the screen is resumed.
 */
@Composable
fun BeatIndicator(
    visible: Boolean,
    peakScale: Float = 1.2f,
    durationMillis: Int = 200,
    content: @Composable BoxScope.() -> Unit,
) {
    val lifecycleEvent = LocalLifecycleOwner.current.lifecycle.lifecycleEventState()
    // Remembered so a restarted effect continues from the current scale instead of a fresh 1f.
    val scale = remember { Animatable(1f) }

    // Keyed on the lifecycle event and visibility, so each change cancels the running beat and
    // restarts it. It only animates when the new event is ON_RESUME.
    LaunchedEffect(lifecycleEvent.value, visible) {
        BeatAnimationCoroutine(
            visible = visible,
            lifecycleEvent = lifecycleEvent,
            scale = scale,
            peakScale = peakScale,
            durationMillis = durationMillis,
        )
    }
    Box(
        modifier = Modifier.graphicsLayer {
            scaleX = scale.value
            scaleY = scale.value
        },
    ) {
        content()
    }
}
