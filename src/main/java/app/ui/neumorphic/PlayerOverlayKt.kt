@file:JvmName("PlayerOverlayKt")

package app.ui.neumorphic

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.input.RemoteKey
import app.remote.ui.LocalIsDarkTheme
import app.remote.ui4.DpadStyle
import effects.neumorphicBorder
import effects.neumorphicGradient

/*
 * The channel keys' overlay pieces. The first commit's bodies pass the Composer by hand, which
 * Kotlin source can't; they stand here as the composables they were (their Java restart lambdas
 * call them in the compiled form).
 */

/** A round channel key: [key]'s label, or [label], on a pressable face of [width] dp. */
@Composable
fun ChannelItem(key: RemoteKey, onClick: () -> Unit, modifier: Modifier, width: Float, selected: Boolean, label: String?) {
    // The key takes the caller's modifier, [width] square.
    val resultModifier = modifier
    NeumorphicPressableBox(onClick, resultModifier.size(width.dp), false) { pressed ->
        KeyLabelContent(CircleShape, selected, label, key).invoke(this, pressed, androidx.compose.runtime.currentComposer, 0)
    }
}

/** A label drawn twice, a lifted shade under the label's own colour. */
@Composable
fun ChannelSubtitle(label: String) {
    Box(contentAlignment = Alignment.TopStart) {
        val textColor = DpadStyle.overlayColor
        val textSize = DpadStyle.horizontalPadding
        val modifier = Modifier.offset(0.dp, DpadStyle.minimumScale.dp).graphicsLayer { alpha = DpadStyle.defaultScale }
        Text(label, modifier, color = textColor, fontSize = textSize, fontWeight = FontWeight.Bold, maxLines = 1)
        Text(label, color = DpadStyle.transparent, fontSize = textSize, fontWeight = FontWeight.Bold, maxLines = 1)
    }
}

/** A key's title: one or two lines of bold text. */
@Composable
fun ChannelTitle(label: String) {
    Text(label, color = DpadStyle.transparent, fontSize = DpadStyle.verticalPadding, fontWeight = FontWeight.Bold, maxLines = 2)
}

/** The dash key's bar: a 1.5 dp line across a box [DpadStyle.arrowSize] dp wide. */
@Composable
fun Separator() {
    Box(Modifier.width(DpadStyle.arrowSize.dp), contentAlignment = Alignment.TopStart) {
        Box(Modifier.fillMaxWidth(1.0f).height(1.5.dp).background(DpadStyle.transparent, RectangleShape))
    }
}

/** An icon ([iconRes], a drawable) over its [label]. */
@Composable
fun StatusRow(iconRes: Int, label: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painterResource(iconRes), null, Modifier.size(DpadStyle.arrowInset.dp), contentScale = ContentScale.Fit)
        Box(Modifier.height(DpadStyle.arrowStroke.dp))
        Text(label, color = DpadStyle.transparent, fontSize = DpadStyle.verticalPadding, fontWeight = FontWeight.Bold, maxLines = 2)
    }
}

/**
 * A toggle's face of shape [shape]: its edge while not [selected], its face gradient while
 * selected, crossing by alpha.
 */
@Composable
fun CrossfadeIcon(shape: Shape, selected: Boolean) {
    val toggleColors = LocalIsDarkTheme.current
    val outlineModifier = Modifier.fillMaxSize(1.0f)
    val outlineAlpha = if (selected) 0f else 1f
    Box(outlineModifier.graphicsLayer { AlphaLayerAction(outlineAlpha).invoke(this) }.neumorphicBorder(shape, toggleColors))
    val elevationModifier = Modifier.fillMaxSize(1.0f)
    val elevationAlpha = if (!selected) 0f else 1f
    Box(elevationModifier.graphicsLayer { AlphaLayerAction(elevationAlpha).invoke(this) }.neumorphicGradient(shape, toggleColors))
}

fun labelFor(key: RemoteKey): String {
    return when (key.ordinal) {
        44 -> "PRE-CH"
        45 -> "—"
        19 -> "CH LIST"
        20 -> "LIVE TV"
        21 -> "0"
        22 -> "1"
        23 -> "2"
        24 -> "3"
        25 -> "4"
        26 -> "5"
        27 -> "6"
        28 -> "7"
        29 -> "8"
        30 -> "9"
        else -> ""
    }
}
