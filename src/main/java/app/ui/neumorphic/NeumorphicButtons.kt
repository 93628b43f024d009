package app.ui.neumorphic

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.remote.spec.ButtonBar

/**
 * The raised ("neumorphic") keys of the remote: a rounded face in the panel's colours
 * ([LocalButtonBar]) with a soft shadow, which calls its onClick when tapped.
 */
val LocalButtonBar = staticCompositionLocalOf<ButtonBar?> { null }

/** Gives the keys inside [content] the colours of [colors]. */
@Composable
fun ProvideButtonBar(colors: ButtonBar, content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalButtonBar provides colors, content = content)

@Composable
private fun NeumorphicFace(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    size: Dp,
    background: Color,
    cornerRadius: Dp,
    content: @Composable () -> Unit,
) {
    val colors = LocalButtonBar.current
    val shape = RoundedCornerShape(if (cornerRadius > 0.dp) cornerRadius else size / 4)
    val face = if (background != Color.Transparent) background else colors?.surfaceVariant ?: Color(0xFF372F33)
    Box(
        modifier = modifier
            .size(size)
            .shadow(4.dp, shape, ambientColor = colors?.shadow ?: Color.Black, spotColor = colors?.shadow ?: Color.Black)
            .clip(shape)
            .background(face)
            .border(1.dp, colors?.border ?: Color(0xFF282225), shape)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/** A key showing [text]; [selected] draws its face in the panel's highlight colour. */
@Composable
fun NeumorphicTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 48.dp,
    cornerRadius: Dp = 0.dp,
    selected: Boolean = false,
) {
    val colors = LocalButtonBar.current
    NeumorphicFace(onClick, modifier, true, size, if (selected) colors?.background ?: Color.Transparent else Color.Transparent, cornerRadius) {
        Text(text, color = Color.White, fontSize = 14.sp)
    }
}

/** A key showing [text] in [textColor] (the colour keys). */
@Composable
fun NeumorphicColorTextButton(
    text: String,
    textColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: Dp = 48.dp,
    background: Color = Color.Transparent,
    cornerRadius: Dp = 0.dp,
    textPadding: Dp = 0.dp,
) {
    NeumorphicFace(onClick, modifier, enabled, size, background, cornerRadius) {
        Text(
            text,
            color = if (textColor == Color.Transparent) Color.White else textColor,
            fontSize = 14.sp,
            modifier = Modifier.padding(textPadding),
        )
    }
}

/** A key with the icon [iconRes] over its label [text]; [text] also names the key for accessibility. */
@Composable
fun NeumorphicIconLabelButton(
    text: String?,
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: Dp = 56.dp,
    background: Color = Color.Transparent,
    cornerRadius: Dp = 0.dp,
    hideLabel: Boolean = false,
) {
    NeumorphicFace(onClick, modifier, enabled, size, background, cornerRadius) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            Image(painterResource(iconRes), contentDescription = text, modifier = Modifier.size(size / 2))
            if (text != null && !hideLabel) Text(text, color = Color.White, fontSize = 9.sp)
        }
    }
}

/** A key showing the icon [iconRes] alone; [contentDescription] names it. */
@Composable
@JvmName("NeumorphicIconButton")
fun NeumorphicIconButton(
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: Dp = 56.dp,
    contentDescription: String? = null,
) {
    NeumorphicFace(onClick, modifier, enabled, size, Color.Transparent, 0.dp) {
        Image(painterResource(iconRes), contentDescription = contentDescription, modifier = Modifier.size(size / 2))
    }
}
