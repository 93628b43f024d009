/*
 * Draws pieces of the remote's keypad in Compose: a row of colored A to D buttons, a close icon
 * and small colored dots, with shared sizes and colors kept at top level. ActionRow checks the
 * device capabilities for each color key. For each supported key it remembers a press callback
 * that passes the key and onKey to the actions handler, and hands that callback to ColorLabel,
 * which draws a tappable circle. ClickableIcon places a close icon in a neumorphic pressable box
 * and lowers its alpha while pressed.
 */
@file:JvmName("KeypadComponents")

package app.remote.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.remote.ui2.PagerDimens
import app.remote.control.RemoteKeyHandler as RemoteActions
import app.ui.neumorphic.NeumorphicPressableBox

val ActionRowBackground = Color(0xE55A4F56L)
val ActionRowShadowColor = Color(0x80000000L)
val ActionRowCornerRadius = 10.dp
val KeypadRowHeight = 40.dp
val KeypadStrokeWidth = 12.dp
val KeypadFontSize = 20.sp
val KeypadSpacing = 17.dp
val KeypadSmallSpacing = 8.dp
val KeypadButtonSize = 3.dp
val RedColor = Color(0xFFE92A62L)
val GreenColor = Color(0xFF1CA828L)
val YellowColor = Color(0xFFC9AE15L)
val BlueColor = Color(0xFF2A89E9L)

/**
 * Small filled circle in the given color
 */
@Composable
@JvmName("KeypadIcon")
internal fun KeypadIcon(
    color: Color
) {
    // The dot is sized by KeypadSmallSpacing, so it is 8dp across; clipping to CircleShape before
    // the background keeps the fill round.
    Box(
        modifier = Modifier
            .size(KeypadSmallSpacing)
            .clip(CircleShape)
            .background(color)
    )
}

/**
 * Color action buttons (A, B, C, D)
 */
@Composable
internal fun ActionRow(
    actions: RemoteActions,
    caps: RemoteCapabilities,
    modifier: Modifier,
    onKey: () -> Unit
) {
    val shape = RoundedCornerShape(ActionRowCornerRadius)
    // Modifier order matters here: the drop shadow comes before the clip so it is not cut off, the
    // clip comes before the background so the fill gets rounded corners, and the padding comes
    // last so it sits inside the colored area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .dropShadow(
                shape,
                Shadow(radius = 5.dp, color = ActionRowShadowColor, offset = DpOffset(0.dp, 3.dp))
            )
            .clip(shape)
            .background(ActionRowBackground)
            .padding(vertical = KeypadStrokeWidth),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A color key is drawn only when caps supports it. With SpaceBetween the remaining labels
        // spread across the row, so a device with only RED and BLUE shows A at the start and D at
        // the end.
        if (caps.supports(RemoteKey.RED)) { 
            // Keyed on actions and onKey, so the same lambda is reused across recompositions and
            // rebuilt only when either changes.
            val onPress = remember(actions, onKey) { { actions.press(RemoteKey.RED, onKey) } }
            ColorLabel("A", RedColor, onPress) 
        }

        if (caps.supports(RemoteKey.GREEN)) { 
            val onPress = remember(actions, onKey) { { actions.press(RemoteKey.GREEN, onKey) } }
            ColorLabel("B", GreenColor, onPress) 
        }

        if (caps.supports(RemoteKey.YELLOW)) { 
            val onPress = remember(actions, onKey) { { actions.press(RemoteKey.YELLOW, onKey) } }
            ColorLabel("C", YellowColor, onPress) 
        }

        if (caps.supports(RemoteKey.BLUE)) { 
            val onPress = remember(actions, onKey) { { actions.press(RemoteKey.BLUE, onKey) } }
            ColorLabel("D", BlueColor, onPress) 
        }
    }
}

@Composable
internal fun ClickableIcon(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    pressedAlpha: Float = PagerDimens.PressedAlpha
) {
    // The icon drops to pressedAlpha while pressed and returns to full opacity when released.
    NeumorphicPressableBox(onClick, modifier, true) { pressed ->
        Icon(Icons.Filled.Close, contentDescription = null, modifier = Modifier.alpha(if (pressed) pressedAlpha else 1f))
    }
}

@Composable
@JvmName("ColorLabel")
internal fun ColorLabel(
    label: String,
    color: Color,
    onClick: () -> Unit
) {
    // Remembered so the same interaction source is kept across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // The indication is null, so a tap shows no ripple; only the circle and its label are drawn.
    Box(
        modifier = Modifier
            .size(KeypadRowHeight)
            .clip(CircleShape)
            .background(color)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = Color.White,
            fontSize = KeypadFontSize,
            fontWeight = FontWeight.Bold
        )
    }
}
