/*
 * Draws a blocking loading overlay: a full-size box that consumes taps and centers a 70 dp rounded
 * tile with a 54 dp icon spinning inside. An infinite transition produces the rotation angle, and
 * the Image reads that angle to set its rotation.
 */
package app.compose.loading

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalvevan.lg.remote.R

@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
) {
    val transition = rememberInfiniteTransition(label = "direct_mirror_loading")
    // This repeats a linear 0 to 360 sweep every 1000 ms, giving a steady 360 degrees per second.
    // The jump back from 360 to 0 cannot be seen because both angles draw the same.
    val rotationDegrees = transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing,
            ),
        ),
        label = "direct_mirror_loading_rotation",
    )

    Box(
        // Full-screen overlay that swallows clicks without a ripple.
        modifier = modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            ),
        contentAlignment = Alignment.Center,
    ) {
        // RoundedCornerShape(14) takes a percentage, so on this 70 dp tile each corner gets a
        // radius of about 9.8 dp.
        Box(
            modifier = Modifier
                .size(70.dp)
                .background(colorResource(id = R.color.color_302A2E), RoundedCornerShape(14)),
            contentAlignment = Alignment.Center,
        ) {
            // contentDescription is null, so accessibility services treat the spinner as
            // decorative and do not announce it.
            Image(
                modifier =
                    Modifier
                        .size(54.dp)
                        .rotate(rotationDegrees.value),
                painter = painterResource(id = R.drawable.icon_loading_1),
                contentDescription = null,
            )
        }
    }
}
