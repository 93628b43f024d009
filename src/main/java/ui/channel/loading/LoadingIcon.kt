/*
 * Draws a loading spinner: a 54 dp image turning nonstop inside a dark rounded 70 dp square,
 * centered over the whole area. An infinite transition produces the angle, which the image applies
 * through the rotate modifier.
 */
package ui.channel.loading

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalvevan.lg.remote.R

@Composable
fun LoadingIcon(
    modifier: Modifier = Modifier,
) {
    // The transition runs for as long as this composable stays in composition; the labels only
    // name it for tooling.
    val transition = rememberInfiniteTransition(label = "direct_mirror_loading")
    // Linear easing with Restart gives each 1000 ms lap from 0 to 360 degrees a constant speed,
    // and because 360 and 0 look the same, the jump back does not show.
    val rotation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
        label = "direct_mirror_loading_rotation",
    )

    // Full-screen overlay that swallows clicks while loading
    Box(
        modifier = modifier
            .fillMaxSize(1f)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember { {} },
            ),
        contentAlignment = Alignment.Center,
    ) {
        // RoundedCornerShape(14) is a percentage of the size, so corners of about 9.8 dp on this
        // 70 dp box.
        Box(
            modifier = Modifier
                .size(70.dp)
                .background(colorResource(R.color.color_302A2E), RoundedCornerShape(14)),
            contentAlignment = Alignment.Center,
        ) {
            // A null contentDescription makes accessibility services treat the image as
            // decorative.
            Image(
                painter = painterResource(R.drawable.icon_loading_1),
                contentDescription = null,
                modifier = Modifier
                    .size(54.dp)
                    .rotate(rotation),
            )
        }
    }
}
