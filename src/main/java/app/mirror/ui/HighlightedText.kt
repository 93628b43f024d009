/*
 * Builds one AnnotatedString from three parts: a silver prefix, then a highlight in the primary
 * color, then a silver suffix. Parts are joined by non-breaking spaces, and empty highlight or
 * suffix parts are skipped.
 */
package app.mirror.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import com.dalvevan.lg.remote.R

@Composable
fun buildHighlightedText(
    prefix: String,
    highlight: String,
    suffix: String
): AnnotatedString = buildAnnotatedString {
    val primaryColor = colorResource(R.color.color_F73563)
    val silverColor = colorResource(R.color.color_4d_ffffff)

    // Each part records the current length before it is appended, so addStyle colors only the text
    // that was just added.
    var styleStart = length
    append(prefix.trimEnd())
    addStyle(SpanStyle(color = silverColor), styleStart, length)

    if (highlight.isNotEmpty()) {
        // A non-breaking space keeps a line break from falling between two parts.
        append('\u00A0')
        styleStart = length
        append(highlight.trim())
        addStyle(SpanStyle(color = primaryColor), styleStart, length)
    }

    if (suffix.isNotEmpty()) {
        append('\u00A0')
        styleStart = length
        append(suffix.trim())
        addStyle(SpanStyle(color = silverColor), styleStart, length)
    }
}
