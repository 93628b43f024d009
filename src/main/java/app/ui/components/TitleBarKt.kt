/*
 * Builds title-bar pieces: a close icon whose tap target is larger than its picture, and a
 * centered title line in TextPrimary. The two composables share no state.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvevan.lg.remote.R
import app.ui.theme.TextPrimary

/**
 * Used by CloseIcon as the size of its tap target.
 */
val CloseIconSize = 48.dp

/** Clickable close icon without a press indication. */
@Composable
@Suppress("FunctionName")
fun CloseIcon(
    onClose: () -> Unit,
    modifier: Modifier,
) {
    // The whole 48 dp box takes clicks with no ripple, while the 20 dp image sits 16 dp in from
    // its start edge. remember keeps one interaction source across recompositions.
    Box(
        modifier = modifier
            .size(CloseIconSize)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClose,
            ),
        contentAlignment = androidx.compose.ui.Alignment.CenterStart,
    ) {
        Image(
            painter = painterResource(R.drawable.icon_close),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp)
                .size(20.dp),
            contentScale = androidx.compose.ui.layout.ContentScale.Fit,
        )
    }
}

/** Centered title text. */
@Composable
@Suppress("FunctionName")
fun Title(
    title: String,
    modifier: Modifier = Modifier,
) {
    // Padding is applied after fillMaxWidth, so the text is centered within the full width less 16
    // dp on each side.
    Text(
        text = title,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        color = TextPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
    )
}
