/*
 * Builds a settings row whose right side is a pill-shaped two-label switch, and the caller owns
 * the switch state. ToggleSwitch lays out a resource label beside ToggleLabeledTrack.
 * ToggleLabeledTrack measures both state labels, sizes the track and the sliding thumb from them,
 * and animates the thumb between the two ends. A tap reports the negated `checked` value back
 * through `onCheckedChange`, and the thumb moves only after the caller recomposes with the new
 * value. createTextStyle supplies the one label style used both for measuring and for drawing, so
 * measured and rendered text widths agree.
 */
@file:JvmName("ToggleSwitchKt")

package ads.banner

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
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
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
 * ThumbRadius is the horizontal inset of every label, and twice it is the extra thumb width beyond
 * its text.
 */
val ThumbRadius = 15.dp
val SpacingSmall = 8.dp
/**
 * TrackWidth serves as the minimum track height in ToggleLabeledTrack.
 */
val TrackWidth = 35.dp
val BorderWidth = 1.dp
val IconSize = 15.sp
val ElevationSmall = 2.dp
val TextSpacing = 13.dp

/**
 * Each color is a packed ARGB value passed to Color as a Long.
 */
val CheckedTrackColor = Color(4281280044)
val CheckedThumbColor = Color(4282134326)
val UncheckedTrackColor = Color(3424525084)
val DisabledTrackColor = Color(4282134583)
val DisabledThumbColor = Color(4282857794)
val ShadowColor = Color(452984831)
val OverlayColor = Color(1713380382)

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
                    Modifier.pointerInput(Unit) {}
                }
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.mirror_sound),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
        // The wrapper forwards changes only while enabled, on top of the track not attaching a
        // click handler when disabled.
        ToggleLabeledTrack(
            checked = checked,
            onCheckedChange = { if (enabled) onCheckedChange(it) },
            enabled = enabled,
        )
    }
}

@Composable
fun ToggleLabeledTrack(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    val ON = stringResource(R.string.toggle_on)
    val OFF = stringResource(R.string.toggle_off)
    val bgColor = colorResource(R.color.color_F73563)
    val offBgColor = colorResource(R.color.color_4d_ffffff)

    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    // Only size matters when measuring; the white color here has no effect on the widths.
    val textStyle = createTextStyle(Color.White)

    val textLayoutOff = textMeasurer.measure(OFF, textStyle)
    // Pixel sizes are divided by density and rounded up so the dp width is never smaller than the
    // measured text. For example, 45 px at density 2 gives ceil(22.5) = 23dp.
    val textWidthOff = ceil(textLayoutOff.size.width / density.density).dp
    val textLayoutOn = textMeasurer.measure(ON, textStyle)
    val textWidthOn = ceil(textLayoutOn.size.width / density.density).dp
    val textHeight = ceil(maxOf(textLayoutOff.size.height, textLayoutOn.size.height) / density.density).dp
    // The thumb is wide enough for the longer label
    val thumbSizeComputed = maxOf(textWidthOff, textWidthOn) + ThumbRadius * 2
    // This is the width needed with the thumb at the end and OFF showing: 30 + 15 + 13 + 60 + 2 =
    // 120dp. The other case gives 2 + 60 + 13 + 23 + 15 = 113dp, so the track is 120dp.
    val endOfThumbWidth = textWidthOff + ThumbRadius + TextSpacing + thumbSizeComputed + ElevationSmall
    val startOfThumbWidth = ElevationSmall + thumbSizeComputed + TextSpacing + textWidthOn + ThumbRadius
    val trackWidth = maxOf(endOfThumbWidth, startOfThumbWidth)
    // With a 20dp text height, this is max(35, 2 + 4 + 16 + 20) = 42dp. The 35dp floor applies
    // only for short text.
    val trackHeight = maxOf(
        TrackWidth,
        BorderWidth * 2 + (ElevationSmall * 2 + (SpacingSmall * 2 + textHeight))
    )
    val trackShape = RoundedCornerShape(trackHeight / 2)
    // This height is what remains inside the border and the 2dp gaps, 42 − 2 − 4 = 36dp. It equals
    // the text height plus twice SpacingSmall, matching the thumb label's vertical padding.
    val innerHeight = trackHeight - BorderWidth * 2 - ElevationSmall * 2
    val innerShape = RoundedCornerShape(innerHeight / 2)

    // The offset is measured inside the border-padded box. When checked, it is 120 − 2 − 60 − 2 =
    // 56dp, so the thumb ends at 116 of the 118dp inner width, leaving the same 2dp gap it has at
    // the start.
    val thumbOffsetX by animateDpAsState(
        targetValue = if (checked) {
            trackWidth - BorderWidth * 2 - thumbSizeComputed - ElevationSmall
        } else {
            ElevationSmall
        },
        animationSpec = tween(durationMillis = 200),
        label = "ThumbOffset"
    )

    Box(
        modifier = modifier
            .width(trackWidth)
            .heightIn(min = trackHeight)
            .height(trackHeight)
            .alpha(if (enabled) 1f else 0.5f)
            .clip(trackShape)
            .drawBehind {
                // A corner radius of half the height turns the overlay into a pill that matches
                // trackShape.
                drawRoundRect(
                    color = OverlayColor,
                    cornerRadius = CornerRadius(size.height / 2),
                    alpha = 0.15f
                )
            }
            .border(BorderWidth, SolidColor(CheckedThumbColor), trackShape)
            .then(
                if (enabled) {
                    // With indication set to null, no ripple is shown. The interaction source is
                    // remembered so it survives recomposition.
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        onCheckedChange(!checked)
                    }
                } else {
                    Modifier.pointerInput(Unit) {}
                }
            )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(BorderWidth)
        ) {
            // Both static labels always sit at the ends, and the thumb covers whichever one
            // matches the current state. Their colors swap with `checked`.
            Text(
                text = OFF,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = ThumbRadius),
                softWrap = false,
                maxLines = 1,
                style = createTextStyle(if (checked) offBgColor else bgColor),
            )
            Text(
                text = ON,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = ThumbRadius),
                softWrap = false,
                maxLines = 1,
                style = createTextStyle(if (checked) bgColor else offBgColor)
            )
            // The thumb starts aligned to the start, and offset then shifts only where it is
            // drawn, not the layout size.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .offset(x = thumbOffsetX)
                    .width(thumbSizeComputed)
                    .height(innerHeight)
            ) {
                // The spread array turns the pairs into the gradient's position-to-color stops,
                // and the shape is clipped to innerShape.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(innerShape)
                        .background(
                            Brush.radialGradient(
                                *arrayOf(
                                    0f to DisabledTrackColor,
                                    0.8939f to DisabledThumbColor
                                )
                            )
                        )
                        .drawBehind { },
                    contentAlignment = Alignment.Center
                ) {
                    // The thumb's text padding plus the longest label equals thumbSizeComputed, so
                    // the longer label fits without wrapping.
                    Text(
                        text = if (!checked) OFF else ON,
                        modifier = Modifier.padding(horizontal = ThumbRadius, vertical = SpacingSmall),
                        softWrap = false,
                        maxLines = 1,
                        style = createTextStyle(bgColor)
                    )
                }
            }
        }
    }
}

/**
 * The font size comes from IconSize. Centered alignment and disabled font padding are the same for
 * every label and for the measurements above.
 */
fun createTextStyle(color: Color): TextStyle {
    val textStyle = TextStyle(
        color = color,
        fontSize = IconSize,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    )
    return textStyle
}
