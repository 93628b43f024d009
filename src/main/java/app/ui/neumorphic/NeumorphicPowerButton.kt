/*
 * Draws a round power button from two stacked faces, one raised and one sunken, with an icon on
 * top. NeumorphicPressableBox tracks the press and passes the pressed flag to the content lambda.
 * That lambda swaps the faces by setting one face's alpha to 1 and the other's to 0, and dims the
 * icon through PressedIconAlphaLayer. Colors come from topColor and bottomColor, and the sunken
 * face's shadow sizes and colors come from NeumorphicDefaults.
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.remote.ui.LocalIsDarkTheme
import app.remote.ui4.NeumorphicDefaults
import com.dalvevan.lg.remote.R

/**
 * 创建一个有着凹陷交互的电源按钮（风格来自Neumorphism，暂译为新拟态）
 *
 * 按钮为圆形，按下时显示内凹的样式，点击事件通过[onClick]传递给外边
 *
 * @param onClick 点击事件
 * @param modifier 按钮的修饰符
 * @param topColor 按钮上部的颜色
 * @param bottomColor 按钮底部的颜色
 *
 */
@Composable
fun NeumorphicPowerButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    topColor: Color,
    bottomColor: Color,
    iconRes: Int = R.drawable.icon_remote_universal_power,
) {
    // This flag only sets the strength of the white top highlight on the raised face, which is
    // fainter in dark theme (alpha byte 0x1A instead of 0x4D).
    val isDarkTheme = LocalIsDarkTheme.current
    // ButtonSize is chained after the caller's modifier, so the caller's settings apply first and
    // the size is fixed here rather than by the content. Both faces fill that size in the same
    // Box, so a press changes only which face shows, not the layout. The raised face runs its
    // gradient from topColor to bottomColor, with a light inner shadow shifted down and a dark one
    // shifted up. The sunken face reverses the gradient to look pushed in.
    NeumorphicPressableBox(
        onClick = onClick,
        modifier = modifier.size(NeumorphicDefaults.ButtonSize),
    ) { pressed ->
        // 抬起时的样式：外投影加上下两道内阴影
        Box(
            Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = if (pressed) 0f else 1f }
                .dropShadow(
                    CircleShape,
                    Shadow(radius = 5.dp, color = Color(0x66000000), offset = DpOffset(0.dp, 2.dp)),
                )
                .clip(CircleShape)
                .drawBehind { drawRect(Brush.verticalGradient(listOf(topColor, bottomColor))) }
                .innerShadow(
                    CircleShape,
                    Shadow(
                        radius = 2.dp,
                        color = Color(if (isDarkTheme) 0x1AFFFFFF else 0x4DFFFFFF),
                        offset = DpOffset(0.dp, 2.dp),
                    ),
                )
                .innerShadow(
                    CircleShape,
                    Shadow(radius = 2.dp, color = Color(0x66000000), offset = DpOffset(0.dp, (-2).dp)),
                )
        )
        // 按下时的内凹样式
        Box(
            Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = if (pressed) 1f else 0f }
                .clip(CircleShape)
                .drawBehind { drawRect(Brush.verticalGradient(listOf(bottomColor, topColor))) }
                .innerShadow(
                    CircleShape,
                    Shadow(
                        radius = NeumorphicDefaults.InnerShadowTopRadius,
                        color = NeumorphicDefaults.InnerShadowTopColor,
                        offset = DpOffset(0.dp, (-3).dp),
                    ),
                )
                .innerShadow(
                    CircleShape,
                    Shadow(
                        radius = NeumorphicDefaults.InnerShadowBottomRadius,
                        color = NeumorphicDefaults.InnerShadowBottomColor,
                        offset = DpOffset(0.dp, 3.dp),
                    ),
                )
        )
        // The icon is declared last, so it draws above both faces. With FillBounds, the drawable
        // is stretched to exactly 23 by 25 dp whatever its own aspect ratio. remember(pressed)
        // keeps one layer block per pressed value, giving alpha 0.55 when pressed and 1 when
        // released.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .width(23.dp)
                .height(25.dp)
                .graphicsLayer(remember(pressed) { PressedIconAlphaLayer(pressed) }),
            contentScale = ContentScale.FillBounds,
        )
    }
}
