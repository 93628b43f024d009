/*
 * Draws one numbered guide step: a 17dp circular badge holding the step number, with wrapping body
 * text beside it, both using one shared text style. Before layout it measures the text in that
 * same style to find the vertical middle of the first line. It then offsets the badge so the
 * badge's center lands on that middle. The Row aligns children to the top, so the offset is
 * measured from the text's top edge.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvevan.lg.remote.R

object GuideTextSection {

    /**
     * Line height equals font size, font padding is off and line-height trim applies to both ends.
     * This keeps the line box tight, so the measured first-line bounds follow the glyphs rather
     * than extra spacing.
     */
    val guideTextStyle = TextStyle(
        color = Color(0xE5FFFFFF),
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 13.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Proportional,
            trim = LineHeightStyle.Trim.Both,
        ),
    )

    @Composable
    fun GuideTextRow(
        label: Int,
        text: String,
        modifier: Modifier = Modifier,
    ) {
        val density = LocalDensity.current
        val textMeasurer = rememberTextMeasurer()
        // Moves the 17dp number badge down so it is centered on the first line of the text
        val paddingTop = remember(text, density) {
            val multiParagraph = textMeasurer.measure(
                text = text,
                style = guideTextStyle,
                constraints = Constraints(maxWidth = Int.MAX_VALUE)
            ).multiParagraph
            val lineBottom = multiParagraph.getLineBottom(0)
            with(density) {
                ((multiParagraph.getLineTop(0) + lineBottom) / 2f - 17.dp.toPx() / 2f).toDp()
            }
        }
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // Offset moves only where the badge is drawn, not its measured size, so a negative or
            // positive shift never changes the Row's height or the text's position.
            Box(
                modifier = Modifier
                    .offset(y = paddingTop)
                    .size(17.dp)
                    .background(colorResource(R.color.color_635960), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = label.toString(),
                    textAlign = TextAlign.Center,
                    style = guideTextStyle,
                )
            }
            // Weight gives the text all the width left after the badge and the 8dp gap, so long
            // text wraps instead of pushing the badge aside.
            Text(
                text = text,
                style = guideTextStyle,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f)
                    .fillMaxWidth()
            )
        }
    }
}
