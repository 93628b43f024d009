/*
 * Draws a vertical up/down control pad: a neumorphic surface holding an upper arrow face, a
 * centred text label and a lower arrow face. UpDownPad does all the touch handling. It splits the
 * pad by vertical position into a top zone, a middle label band and a bottom zone, and keeps the
 * touched zone in remembered state. From that state it passes a pressed flag to each ArrowButton,
 * which shrinks its face and dims its icon while held. A zone's callback fires only when the
 * pointer is lifted, not when the gesture is cancelled.
 */
package app.ui.neumorphic

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.innerShadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.chart.DpadStyle
import app.pager.Dimens
import app.theme.LocalIsDark
import app.ui.effects.neumorphicSurface
import com.dalvevan.lg.remote.R

/**
 * Turns off the platform's extra font padding so the label's height stays close to its font size,
 * which is what the label band size in UpDownPad assumes.
 */
val DefaultStyle = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))

/**
 * Draws one half of the pad. weight(1f) gives both ArrowButtons equal shares of the column height,
 * with the label between them. The face and the icon are sibling layers, so pressing scales only
 * the face to 96% while the icon keeps its size and drops to 70% opacity. The face gets two inset
 * shadows: a short one offset 2dp upward and a DpadStyle-sized one offset 4dp down.
 */
@Composable
fun ColumnScope.ArrowButton(
    pressed: Boolean,
    radii: RoundedCornerShape,
    iconRes: Int,
    width: Dp,
    height: Dp,
    strokeWidth: Dp,
) {
    val isDark = LocalIsDark.current
    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxWidth(),
    ) {
        // Pressed face with inset shadows
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Scaling inside graphicsLayer changes only drawing, so a press never
                    // re-measures the column or shifts the label and the other face.
                    val scale = if (pressed) 0.96f else 1f
                    scaleX = scale
                    scaleY = scale
                }
                .clip(radii)
                .drawBehind {
                    // The gradient runs lighter at the top to darker at the bottom, with the
                    // colour pair picked by the current theme.
                    drawRect(
                        Brush.verticalGradient(
                            if (isDark) listOf(Color(0xFF2C2F33), Color(0xFF1F2226))
                            else listOf(Color(0xFFF4F6F8), Color(0xFFE2E6EA))
                        )
                    )
                }
                .innerShadow(
                    radii,
                    Shadow(
                        radius = 2.dp,
                        color = DpadStyle.topShadowColor,
                        offset = DpOffset(0.dp, (-2).dp),
                    ),
                )
                .innerShadow(
                    radii,
                    Shadow(
                        radius = DpadStyle.bottomShadowRadius,
                        color = DpadStyle.bottomShadowColor,
                        offset = DpOffset(0.dp, 4.dp),
                    ),
                ),
        )
        // BoxWithConstraints exposes the slot's maxWidth and maxHeight, so the requested icon size
        // is capped to the space this half actually gets.
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(strokeWidth)
                    .size(width = minOf(width, maxWidth), height = minOf(height, maxHeight))
                    .alpha(if (pressed) 0.7f else 1f),
            )
        }
    }
}

/**
 * Draws one line of centred text with gap above and below, so its height is roughly gap times two
 * plus the font size.
 */
@Composable
fun DrawLabel(text: String, gap: Dp, color: Color) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = gap),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = color,
            fontSize = DpadStyle.fontSize,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = DefaultStyle,
        )
    }
}

@Composable
fun UpDownPad(
    text: String,
    onUp: () -> Unit,
    onDown: () -> Unit,
    modifier: Modifier = Modifier,
    iconUp: Int = R.drawable.icon_remote_universal_up,
    iconDown: Int = R.drawable.icon_remote_universal_down,
    fillWidth: Boolean,
    height: Dp,
    iconWidth: Dp,
    iconHeight: Dp = Dimens.arrowIconHeight,
    strokeWidth: Dp,
    gap: Dp = Dimens.labelGap,
    color: Color = DpadStyle.labelColor,
    radius: Dp = DpadStyle.cornerRadius,
) {
    // The top and bottom shapes round only their outer corners, so the two faces meet the label
    // with square edges.
    val shape = RoundedCornerShape(radius)
    val topShape = RoundedCornerShape(topStart = radius, topEnd = radius, bottomEnd = 0.dp, bottomStart = 0.dp)
    val bottomShape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = radius, bottomStart = radius)
    // This is null when nothing is held or when the press landed on the label band. Each change
    // recomposes both ArrowButtons' pressed flags.
    var direction by remember { mutableStateOf<Direction?>(null) }

    // For example, a gap of 8dp and a 14sp font at density 2 and font scale 1 give a band of 16 ×
    // 2 + 28 = 60px.
    val density = LocalDensity.current
    // Height of the label band in the middle of the pad, in pixels
    val labelBandPx = with(density) { gap.toPx() * 2f + DpadStyle.fontSize.toPx() }

    val dark = LocalIsDark.current
    // The caller's modifier is applied first, then either full width or the fixed DpadStyle pad
    // width, both at the given height.
    val surfaceModifier = modifier
        .then(
            if (fillWidth) Modifier.fillMaxWidth().height(height)
            else Modifier.width(DpadStyle.padWidth).height(height)
        )
        .neumorphicSurface(shape, dark)
        .pointerInput(onUp, onDown, labelBandPx) {
            // Handles one press at a time. The pointerInput keys restart this block when the
            // callbacks or the band size change, so it never calls stale lambdas.
            awaitEachGesture {
                val down = awaitFirstDown()
                // With a 200px pad and a 60px band, y < 70 selects Top, y > 130 selects Bottom,
                // and anything from 70 to 130 selects nothing.
                val middle = size.height / 2f
                // A press on the label band selects neither direction
                val pressed = when {
                    down.position.y < middle - labelBandPx / 2f -> Direction.Top
                    down.position.y > middle + labelBandPx / 2f -> Direction.Bottom
                    else -> null
                }
                // Set on touch-down so the face shows as pressed before the finger lifts.
                direction = pressed
                // Returns null if the gesture is cancelled, for example when the pointer leaves
                // the bounds, and then no callback runs.
                val up = waitForUpOrCancellation()
                if (up != null) {
                    when (pressed) {
                        Direction.Top -> onUp()
                        Direction.Bottom -> onDown()
                        else -> {}
                    }
                }
                // Cleared after every gesture, lifted or cancelled, so no face stays pressed.
                direction = null
            }
        }
    // Touches are handled on this outer surface, not on the ArrowButtons, which only render the
    // state held in direction.
    Box(modifier = surfaceModifier) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ArrowButton(
                pressed = direction == Direction.Top,
                radii = topShape,
                iconRes = iconUp,
                width = iconWidth,
                height = iconHeight,
                strokeWidth = strokeWidth,
            )
            // The label's height should match labelBandPx so the touch zones line up with the
            // visible faces.
            DrawLabel(text = text, gap = gap, color = color)
            ArrowButton(
                pressed = direction == Direction.Bottom,
                radii = bottomShape,
                iconRes = iconDown,
                width = iconWidth,
                height = iconHeight,
                strokeWidth = strokeWidth,
            )
        }
    }
}
