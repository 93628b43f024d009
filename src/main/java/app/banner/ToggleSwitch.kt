/*
 * Draws a labeled row whose switch sizes itself from the measured width and height of its two
 * state labels. ToggleSwitch lays out the caption and the switch, and when disabled it swallows
 * all touches for the whole row. ToggleSwitchContent measures both labels with toggleLabelStyle
 * and derives the thumb, track and height from them. It then slides the thumb over 200 ms to
 * whichever side the checked flag selects. The dp, sp and color constants are shared by both
 * composables.
 */
package app.banner

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvevan.lg.remote.R
import kotlin.math.ceil

/**
 * Horizontal padding beside each track label; the thumb adds it on both sides of the wider label.
 */
val ItemSpacing = 15.dp
val VerticalPadding = 8.dp
/**
 * Serves as the lower bound of the switch height.
 */
val MinWidth = 35.dp
val StrokeWidth = 1.dp
val FontSize = 15.sp
val SmallSpacing = 2.dp
val MediumSpacing = 13.dp
/**
 * Fills the track area inside the clipped track shape.
 */
val ThumbColor = Color(0xFF2F262C)
/**
 * Color of the track border stroke.
 */
val TrackColor = Color(0xFF3C2F36)
val ShadowColor = Color(0xCC1E1B1C)
val GradientStartColor = Color(0xFF3C3037)
val GradientEndColor = Color(0xFF473942)
val ScrimColor = Color(0x1AFFFFFF)
val OverlayColor = Color(0x66201C1E)

/**
 * 开关行：左侧为镜像声音文案，右侧为开关；不可用时拦截整行的触摸事件。
 */
@Composable
fun ToggleSwitch(
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .then(
                if (enabled) {
                    Modifier
                } else {
                    // Consuming on the Initial pass runs before children see the events, so the
                    // inner switch can never react while disabled; the endless loop ends only when
                    // the pointer coroutine is cancelled.
                    Modifier.pointerInput(Unit) {
                        // 吞掉所有触摸事件
                        awaitPointerEventScope {
                            while (true) {
                                awaitPointerEvent(PointerEventPass.Initial).changes.forEach { it.consume() }
                            }
                        }
                    }
                },
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.mirror_sound),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
        )

        ToggleSwitchContent(
            checked = checked,
            onCheckedChange = { if (enabled) onCheckedChange(it) },
            enabled = enabled,
        )
    }
}

/**
 * 开关组件，含轨道、描边、滑块和开关文案；尺寸按两段文案的实际测量宽高计算。
 */
@Composable
fun ToggleSwitchContent(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    val onText = stringResource(id = R.string.toggle_on)
    val offText = stringResource(id = R.string.toggle_off)
    val onTextColor = colorResource(id = R.color.color_F73563)
    val offTextColor = colorResource(id = R.color.color_4d_ffffff)
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()

    val labelStyle = toggleLabelStyle(Color.White)
    // Measured with a fixed white style because color does not change layout size, and the same
    // font settings are used when the labels are drawn.
    val offTextLayout = textMeasurer.measure(text = offText, style = labelStyle)
    val onTextLayout = textMeasurer.measure(text = onText, style = labelStyle)

    // Pixels are converted to dp and rounded up so labels are not clipped, e.g. 45 px at density
    // 2.75 gives 16.36 and becomes 17.dp.
    val offTextWidth = ceil(offTextLayout.size.width / density.density).dp
    val onTextWidth = ceil(onTextLayout.size.width / density.density).dp
    val textHeight = ceil(maxOf(offTextLayout.size.height, onTextLayout.size.height) / density.density).dp

    val labelWidth = offTextWidth.coerceAtLeast(onTextWidth)
    // Thumb fits the wider label plus padding on both sides, e.g. labels of 20dp and 26dp give 26
    // + 30 = 56dp.
    val thumbWidth = labelWidth + ItemSpacing * 2

    // 轨道需同时容纳“关”文案 + 滑块，以及滑块 + “开”文案
    val offTrackWidth = offTextWidth + ItemSpacing + MediumSpacing + thumbWidth + SmallSpacing
    val onTrackWidth = SmallSpacing + thumbWidth + MediumSpacing + onTextWidth + ItemSpacing
    // With off 20dp, on 26dp and thumb 56dp, offTrackWidth is 20+15+13+56+2 = 106dp and
    // onTrackWidth is 2+56+13+26+15 = 112dp, so the track is 112dp.
    val trackWidth = offTrackWidth.coerceAtLeast(onTrackWidth)

    // E.g. 18dp text gives 18+16+4+2 = 40dp, above the 35dp floor; thumbHeight is then 40-2-4 =
    // 34dp, leaving a 2dp gap above and below inside the border.
    val switchHeight = maxOf(MinWidth, textHeight + VerticalPadding * 2 + SmallSpacing * 2 + StrokeWidth * 2)
    val trackShape = RoundedCornerShape(switchHeight / 2)
    val thumbHeight = switchHeight - StrokeWidth * 2 - SmallSpacing * 2
    val thumbShape = RoundedCornerShape(thumbHeight / 2)
    val labelPadding = Modifier.padding(horizontal = ItemSpacing, vertical = VerticalPadding)

    val animatedOffset by animateDpAsState(
        targetValue = if (checked) {
            // The offset is measured inside the stroke-padded box, so with a 112dp track this is
            // 112-2-56-2 = 52dp and the thumb ends 2dp short of the right edge, mirroring the 2dp
            // left gap when unchecked.
            trackWidth - StrokeWidth * 2 - thumbWidth - SmallSpacing
        } else {
            SmallSpacing
        },
        animationSpec = tween(durationMillis = 200),
    )

    Box(
        modifier = modifier
            .width(trackWidth)
            .heightIn(min = switchHeight)
            .height(switchHeight)
            .alpha(if (enabled) 1f else 0.5f)
            .clip(trackShape)
            .drawBehind { drawRect(color = ThumbColor) }
            .border(width = StrokeWidth, color = TrackColor, shape = trackShape)
            .then(
                if (enabled) {
                    val interactionSource = remember { MutableInteractionSource() }
                    // A null indication means taps show no ripple; each tap reports the inverse of
                    // the current checked value.
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onCheckedChange(!checked) },
                    )
                } else {
                    Modifier.pointerInput(Unit) {
                        // 吞掉所有触摸事件
                        awaitPointerEventScope {
                            while (true) {
                                awaitPointerEvent(PointerEventPass.Initial).changes.forEach { it.consume() }
                            }
                        }
                    }
                },
            ),
    ) {
        // Inset by the stroke width so the labels and thumb sit inside the border.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(StrokeWidth),
        ) {
            // The thumb covers the label on its own side, so only the dimmed opposite label shows;
            // this one takes the highlight color while unchecked, which sits beneath the thumb.
            Text(
                text = offText,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = ItemSpacing),
                maxLines = 1,
                style = toggleLabelStyle(if (checked) offTextColor else onTextColor),
            )

            Text(
                text = onText,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = ItemSpacing),
                maxLines = 1,
                style = toggleLabelStyle(if (checked) onTextColor else offTextColor),
            )

            // Declared after both labels so it paints over the label on the side it rests on.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .offset(x = animatedOffset)
                    .width(thumbWidth)
                    .height(thumbHeight),
            ) {
                // The radial gradient fades from the center to 89.39% of its radius, and the scrim
                // rect is drawn over the gradient but beneath the label.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(thumbShape)
                        .background(
                            brush = Brush.radialGradient(
                                0.0f to GradientStartColor,
                                0.8939f to GradientEndColor,
                            ),
                        )
                        .drawBehind { drawRect(color = ScrimColor) },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = if (!checked) offText else onText,
                        modifier = labelPadding,
                        maxLines = 1,
                        style = toggleLabelStyle(onTextColor),
                    )
                }
            }
        }
    }
}

/**
 * Turning off font padding keeps the measured text height close to the glyphs, which sets the
 * computed switch height.
 */
fun toggleLabelStyle(color: Color): TextStyle = TextStyle(
    color = color,
    fontSize = FontSize,
    fontWeight = FontWeight.Normal,
    textAlign = TextAlign.Center,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
)
