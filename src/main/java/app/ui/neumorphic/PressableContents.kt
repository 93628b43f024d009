package app.ui.neumorphic

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.remote.ui4.DpadStyle
import app.surface.SurfaceStyle

/*
 * The faces and labels of ButtonsKt's keys (written from their callers, ButtonsKt and
 * NeumorphicPressableContent, which the first commit names and lacks): each receives the key's
 * pressed state from NeumorphicPressableBox.
 */

private val KeyShape = RoundedCornerShape(16.dp)

/**
 * A key's face: the raised or pressed gradient (createShadowBrush), with the drop shadow of
 * [surface]'s elevation while raised when [showShadows].
 */
@Composable
internal fun PressableBackground(surface: SurfaceStyle, showShadows: Boolean, pressed: Boolean) {
    val shadow = if (showShadows && !pressed) {
        Modifier.dropShadow(KeyShape, Shadow(radius = surface.elevation.dp, color = Color(0x66000000), offset = DpOffset(0.dp, (surface.elevation / 2).dp)))
    } else {
        Modifier
    }
    Box(
        Modifier
            .fillMaxSize()
            .then(shadow)
            .clip(KeyShape)
            .drawBehind { drawRect(createShadowBrush(size, pressed)) }
    )
}

/** A text key's face and its centred one-line [text], moved down by [pressedShadowOffset] dp while pressed. */
@Composable
internal fun TextLabelContent(
    shadow: SurfaceStyle,
    showShadows: Boolean,
    pressedShadowOffset: Float,
    fontSize: TextUnit,
    text: String,
    color: Color,
    pressed: Boolean,
) {
    PressableBackground(shadow, showShadows, pressed)
    Box(
        Modifier.fillMaxSize().offset(y = if (pressed) pressedShadowOffset.dp else 0.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, Modifier.dimmedModifier(pressed), color = color, fontSize = fontSize, maxLines = 1)
    }
}

/** A labelled key's face and its centred [label]; compact keys draw no shadow. */
@Composable
internal fun ButtonLabelContent(shadow: SurfaceStyle, isCompact: Boolean, label: String, pressed: Boolean) {
    PressableBackground(shadow, !isCompact, pressed)
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        KeyLabelText(label, DpadStyle.contentColor, pressed)
    }
}
