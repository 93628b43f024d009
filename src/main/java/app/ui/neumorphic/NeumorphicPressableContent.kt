/*
 * Renders a pressable remote key as a background followed by a centred column with an icon above a
 * text label. The owner calls the instance with the current pressed flag, and that one flag goes
 * to the background, the icon modifier and the label text, so all three follow the same press
 * state. Compact mode changes only the column's vertical padding.
 */
package app.ui.neumorphic

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.chart.RemoteTokens
import app.surface.SurfaceStyle

class NeumorphicPressableContent(
    private val surface: SurfaceStyle,
    private val compact: Boolean,
    @DrawableRes private val iconRes: Int,
    private val label: String,
    private val labelColor: Color,
) {
    /**
     * Composable entry point. It recomposes for each new pressed value and emits the background
     * ahead of the column.
     */
    @Composable
    operator fun invoke(pressed: Boolean) {
        PressableBackground(surface, true, pressed)
        // Compact keys use separate top and bottom tokens. Otherwise both sides share the content
        // vertical padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = if (compact) RemoteTokens.CompactTopPadding else RemoteTokens.ContentVerticalPadding,
                    bottom = if (compact) RemoteTokens.CompactBottomPadding else RemoteTokens.ContentVerticalPadding,
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null description keeps the icon out of the accessibility tree.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(RemoteTokens.IconWidth, RemoteTokens.IconHeight)
                    .dimmedModifier(pressed),
                contentScale = ContentScale.Fit,
            )
            Spacer(Modifier.height(RemoteTokens.IconLabelSpacing))
            KeyLabelText(label, labelColor, pressed)
        }
    }
}
