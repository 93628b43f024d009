package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import com.dalvevan.lg.remote.R

/**
 * Builds a guide line: [prefix] (trailing whitespace trimmed) and [suffix] in the
 * dimmed colour, [highlight] in the accent colour. Empty [highlight] or [suffix]
 * parts are skipped; the parts are joined with non-breaking spaces.
 */
@Composable
fun buildGuideText(
    prefix: String,
    highlight: String,
    suffix: String,
): AnnotatedString {
    val red = colorResource(R.color.color_F73563)
    val white = colorResource(R.color.color_4d_ffffff)

    return buildAnnotatedString {
        // The builder starts empty, so start is 0 and the prefix style covers exactly the trimmed
        // prefix.
        val start = length
        append(prefix.trimEnd())
        addStyle(SpanStyle(color = white), start, length)

        // A whitespace-only highlight passes this check and contributes only the separator.
        if (highlight.isNotEmpty()) {
            // A non-breaking space keeps each part on the same line as the preceding word.
            append('\u00A0')
            val highlightStart = length
            append(highlight.trim())
            addStyle(SpanStyle(color = red), highlightStart, length)
        }
        if (suffix.isNotEmpty()) {
            append('\u00A0')
            val endStart = length
            append(suffix.trim())
            addStyle(SpanStyle(color = white), endStart, length)
        }
    }
}
