/*
 * Turns the given animatable from 0 to 360 over one second, only when the state's refresh key is
 * positive.
 */
package app.compose.form

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun refreshAnimation(
    uiState: AppsUiState,
    animatable: Animatable<Float, AnimationVector1D>,
) {
    if (uiState.refreshAnimationKey <= 0) return

    // Resetting first lets repeated refreshes spin again.
    animatable.snapTo(0f)
    animatable.animateTo(
        targetValue = 360f,
        animationSpec = tween(
            durationMillis = 1000,
        )
    )
}
