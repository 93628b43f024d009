package app.dispatch5

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/** A label's colours: normal, pressed, disabled. */
data class TextColors(val content: Color, val pressed: Color, val disabled: Color)

/**
 * The keys' text (written from its caller, app.ui.neumorphic ButtonsKt's KeyLabelText, which the
 * first commit names and lacks): a material Text whose colour is the style's, or, where the style
 * has none, [TextColors.content].
 */
object ComposeText {
    @Composable
    fun Text(
        text: String,
        modifier: Modifier,
        style: TextStyle,
        overflow: TextOverflow,
        softWrap: Boolean,
        maxLines: Int,
        textColors: TextColors,
    ) {
        Text(
            text = text,
            modifier = modifier,
            color = if (style.color.isSpecified) style.color else textColors.content,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            style = style,
        )
    }
}
