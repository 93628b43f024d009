/*
 * Builds a remote-control up/down button: one rounded surface split into an upper arrow half, a
 * centered text label and a lower arrow half. drawUpDownControl owns a single selection state. Its
 * pointer handler sets that state from where each press lands, fires the matching callback and
 * clears the state when the finger lifts or the gesture is cancelled. Each half is drawn by
 * drawArrowIndicator, which reads whether it is selected to show its pressed background and shift
 * its icon. The press zones are worked out from a label height of twice the label gap plus the
 * small text size.
 */
package app.ui.neumorphic

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.remote.ui4.DpadStyle
import app.ui.dimens.RemoteDimens
import androidx.compose.ui.draw.clip as clipShape
import androidx.compose.ui.draw.innerShadow
import androidx.compose.ui.graphics.shadow.Shadow
import app.ui.surface.neumorphicSurface
import app.remote.ui.LocalIsDarkTheme as LocalDarkTheme
import com.dalvevan.lg.remote.R

/**
 * Turning off font padding keeps the label's height close to its font size, which is the size
 * labelHeight adds for the text.
 */
val LabelTextStyle = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))

@Composable
fun ColumnScope.drawArrowIndicator(
    enabled: Boolean,
    shape: RoundedCornerShape,
    iconRes: Int,
    size: Dp,
    shadowOffsetX: Dp,
    shadowOffsetY: Dp
) {
    // Both halves take weight 1f, so they split the height left after the label row equally; for
    // example 120dp minus a 30dp label row leaves 45dp per half.
    Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
        // Pressed-in background of this half, only visible while it is pressed
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = if (enabled) 1f else 0f }
                .clipShape(shape)
                .drawBehind { drawRect(createShadowBrush(this.size, enabled)) }
                .innerShadow(shape, Shadow(radius = 2.dp, color = DpadStyle.innerHighlightColor, offset = DpOffset(0.dp, (-2).dp)))
                .innerShadow(shape, Shadow(radius = DpadStyle.innerShadowRadius, color = DpadStyle.innerShadowColor, offset = DpOffset(0.dp, 4.dp)))
        )
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // While this half is pressed, the icon moves by the shadow offsets; otherwise it stays
            // centered.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(
                        x = if (enabled) shadowOffsetX else 0.dp,
                        y = if (enabled) shadowOffsetY else 0.dp
                    )
                    .size(size)
            )
        }
    }
}

/**
 * The y value is applied as vertical padding above and below the text, so the row is 2 × y plus
 * one line of text tall.
 */
@Composable
fun drawRemoteLabel(text: String, y: Dp, color: Color) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = y),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = color,
            fontSize = DpadStyle.textSizeSmall,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = LabelTextStyle
        )
    }
}

/**
 * fillWidth chooses between full available width and DpadStyle.buttonWidth, and cornerRadius
 * shapes both the outer surface and the two halves.
 */
@Composable
@JvmName("drawUpDownControl")
fun drawUpDownControl(
    text: String,
    onUp: () -> Unit,
    onDown: () -> Unit,
    modifier: Modifier = Modifier,
    upIconRes: Int = R.drawable.icon_remote_universal_up,
    downIconRes: Int = R.drawable.icon_remote_universal_down,
    fillWidth: Boolean,
    height: Dp,
    arrowSize: Dp,
    shadowOffsetX: Dp = RemoteDimens.arrowShadowOffset,
    shadowOffsetY: Dp,
    labelGap: Dp = RemoteDimens.labelPadding,
    labelColor: Color = DpadStyle.labelColor,
    cornerRadius: Dp = DpadStyle.cornerRadius.dp
) {
    val shape = RoundedCornerShape(cornerRadius)
    // Only the top corners of the top half are rounded and only the bottom corners of the bottom
    // half, so together the pressed backgrounds follow the outer outline.
    val topShape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius, bottomEnd = 0.dp, bottomStart = 0.dp)
    val bottomShape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = cornerRadius, bottomStart = cornerRadius)
    // Null means no half is pressed; the pointer handler writes this state and both indicators
    // read it, and remember keeps it across recompositions.
    val selection = remember { mutableStateOf<SelectionState?>(null) }
    val density = LocalDensity.current
    // Height of the label row between the two halves, in pixels
    val labelHeight = with(density) { labelGap.toPx() * 2.0f + DpadStyle.textSizeSmall.toPx() }
    val isDarkTheme = LocalDarkTheme.current
    // pointerInput restarts its handler when onUp, onDown or labelHeight change, so the handler
    // does not keep old callbacks or old zone bounds.
    Box(
        modifier = modifier
            .then(
                if (fillWidth) {
                    Modifier.fillMaxWidth().height(height)
                } else {
                    Modifier.width(DpadStyle.buttonWidth).height(height)
                }
            )
            .neumorphicSurface(shape, isDarkTheme)
            .pointerInput(onUp, onDown, labelHeight) {
                // A press above the label triggers onUp, below it onDown
                awaitEachGesture {
                    val down = awaitFirstDown()
                    // For a 300 px tall control with a 60 px label row, y < 120 selects Top, y >
                    // 180 selects Bottom, and a press on the label itself selects nothing and
                    // fires no callback.
                    val half = when {
                        down.position.y < (size.height - labelHeight) / 2f -> SelectionState.Top
                        down.position.y > (size.height + labelHeight) / 2f -> SelectionState.Bottom
                        else -> null
                    }
                    selection.value = half
                    // The callback fires once, on the first down, not on release, and nothing
                    // repeats while the finger is held.
                    when (half) {
                        SelectionState.Top -> onUp()
                        SelectionState.Bottom -> onDown()
                        else -> Unit
                    }
                    // The selection is cleared whether the gesture ends in a lift or a
                    // cancellation, so the highlight lasts only as long as the press.
                    waitForUpOrCancellation()
                    selection.value = null
                }
            }
    ) {
        // The order top half, label, bottom half must match the order of the press zones tested
        // above.
        Column(modifier = Modifier.fillMaxSize()) {
            drawArrowIndicator(
                selection.value == SelectionState.Top,
                topShape,
                upIconRes,
                arrowSize,
                shadowOffsetX,
                shadowOffsetY
            )
            drawRemoteLabel(text, labelGap, labelColor)
            drawArrowIndicator(
                selection.value == SelectionState.Bottom,
                bottomShape,
                downIconRes,
                arrowSize,
                shadowOffsetX,
                shadowOffsetY
            )
        }
    }
}
