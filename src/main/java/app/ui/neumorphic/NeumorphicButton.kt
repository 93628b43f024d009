/*
 * Draws a circular button as three stacked layers inside NeumorphicPressableBox, which passes
 * isPressed to the content lambda. Children of a Box paint in order, so the shadowed base is drawn
 * first, the second shadowed disc over it, and the icon last. Each graphicsLayer and drawBehind
 * lambda is built with remember. The graphicsLayer lambdas are keyed on isPressed and the
 * drawBehind lambdas on the two colours, so they are rebuilt only when those inputs change. Both
 * discs take their shadow values partly from NeumorphicMetrics.
 */
package app.ui.neumorphic

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.draw.innerShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.ui.components.LocalPressedState
import app.ui.metrics.NeumorphicMetrics
import com.dalvevan.lg.remote.R

/**
 * Neumorphic power button: a layer with drop and inner shadows, a second
 * layer with inner shadows and the power icon on top.
 */
@Composable
fun NeumorphicButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    lightColor: Long,
    darkColor: Long,
    icon: Int = R.drawable.icon_remote_universal_power,
) {

    // This value comes from the composition local, not from the isPressed argument of the content
    // lambda. Only the upper inner highlight of the first disc depends on it: its alpha byte drops
    // from 0x4D to 0x1A while it is true.
    val pressed = LocalPressedState.current
    // The size is fixed by NeumorphicMetrics.ButtonSize, and both discs use fillMaxSize, so they
    // cover the same circle. The icon is centred at 23 by 25 dp with ContentScale.Fit. In the
    // first disc, dropShadow comes before clip, so the shadow is drawn outside the clipped circle;
    // putting clip first would cut the shadow off. Each disc has one inner shadow offset downward
    // and one offset upward, giving a light edge and a dark edge.
    NeumorphicPressableBox(
        onClick = onClick,
        modifier = modifier.size(NeumorphicMetrics.ButtonSize), enabled = true, content = { isPressed ->

            val outerShadowModifier = Modifier
                .fillMaxSize()
                .graphicsLayer(remember(isPressed) { GraphicsLayerAlpha(isPressed, 1) })
                .dropShadow(
                    CircleShape,
                    Shadow(
                        radius = 5.dp,
                        color = Color(0x66000000),
                        offset = DpOffset(0.dp, 2.dp),
                    )
                )
                .clip(CircleShape)
            Box(
                outerShadowModifier
                    .drawBehind(remember(lightColor, darkColor) { DrawBehindColorPairLambda(lightColor, darkColor) })
                    .innerShadow(
                        CircleShape,
                        Shadow(
                            radius = 2.dp,
                            color = Color(if (pressed) 0x1AFFFFFF else 0x4DFFFFFF),
                            offset = DpOffset(0.dp, 2.dp),
                        )
                    )
                    .innerShadow(
                        CircleShape,
                        Shadow(
                            radius = 2.dp,
                            color = Color(0x66000000),
                            offset = DpOffset(0.dp, (-2).dp),
                        )
                    )
            )
            val innerShadowModifier = Modifier
                .fillMaxSize()
                .graphicsLayer(remember(isPressed) { GraphicsOrDrawBehindLambda(isPressed, 0) })
                .clip(CircleShape)
            Box(
                innerShadowModifier
                    .drawBehind(remember(lightColor, darkColor) { DrawBehindColorPairAltLambda(lightColor, darkColor) })
                    .innerShadow(
                        CircleShape,
                        Shadow(
                            radius = NeumorphicMetrics.PressedShadowRadius,
                            color = NeumorphicMetrics.PressedShadowColor,
                            offset = DpOffset(0.dp, (-3).dp),
                        )
                    )
                    .innerShadow(
                        CircleShape,
                        Shadow(
                            radius = NeumorphicMetrics.PressedHighlightRadius,
                            color = NeumorphicMetrics.PressedHighlightColor,
                            offset = DpOffset(0.dp, 3.dp),
                        )
                    )
            )
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(23.dp)
                    .height(25.dp)
                    .graphicsLayer(remember(isPressed) { PressedIconAlphaLayer(isPressed) }),
                contentScale = ContentScale.Fit,
            )
        }
    )
}
