/*
 * Renders text-only dialog buttons and a shared dialog-width modifier. DialogTextButton draws a
 * full-width tappable box with no press indication and a centered 18sp label in the accent color
 * resource. OkButton reuses it with the localized ok string and a 52dp minimum height.
 * buttonModifier returns full width with 48dp horizontal and 0dp vertical padding, because
 * (ButtonHeight - ButtonHeight) is 0.
 */
package app.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import com.dalvevan.lg.remote.R

/**
 * Reusable button components for dialogs.
 *
 */
// Dialog dimension constant
internal const val ButtonHeight = 48f

/**
 * Dialog button that triggers a click action and handles interaction sources.
 */
@Composable
fun DialogTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight = FontWeight.Medium,
) {
    // Remembered so the same interaction source survives recomposition; with indication = null,
    // taps show no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }

    // Clickable comes before padding, so the 16dp vertical padding is part of the tap target and
    // the whole width responds, not just the label.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The label fills the width and is centered, so wrapped lines stay centered; only the
        // weight varies per caller.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.color_F73563),
            fontSize = 18.sp,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Ok button for dialogs.
 *
 * @param onClick Callback when button is clicked
 * @param modifier Optional modifier
 */
@Composable
fun OkButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // The 52dp minimum height is chained after the caller's modifier, so the caller's modifiers
    // run first.
    DialogTextButton(
        text = stringResource(R.string.ok),
        onClick = onClick,
        modifier = modifier
            .heightIn(min = 52.dp),
        fontWeight = FontWeight.Medium
    )
}

/**
 * Full-width modifier with horizontal padding used by dialog surfaces.
 */
fun buttonModifier() = Modifier
    .fillMaxWidth()
    .padding(horizontal = ButtonHeight.dp, vertical = (ButtonHeight - ButtonHeight).dp)
