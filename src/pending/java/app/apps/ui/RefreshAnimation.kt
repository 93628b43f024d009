/*
 * Turns the refresh animation once: the value snaps to 0, then animates to 360 over 1000 ms.
 */
package app.apps.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class RefreshAnimation(
    private val state: AppsUiState,
    private val animation: Animatable<Float, AnimationVector1D>,
) : SuspendLambda(2) {
    override suspend fun run() {
        // The default key is 0, so a fresh state never animates; only a positive key starts a
        // turn.
        if (state.refreshAnimationKey <= 0) return
        animation.snapTo(0f)
        animation.animateTo(
            targetValue = 360f,
            animationSpec = tween(
                durationMillis = 1_000,
            ),
        )
    }
}
