package app.keypad

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val GuideTextColor = Color(3858759679L)

/*
 * The first commit holds these three in compiled form (the Composer passed by hand); they are
 * written here as the composables they were. Their restart lambdas stay the first commit's
 * (VolumeLambda case 1, SpacedContent, HeaderText).
 */

@Composable
fun GuideText(
    text: String,
    modifier: Modifier?,
    spacing: Float,
) {
    // Whenever the body runs, the spacing argument is replaced by 4 and the modifier by Modifier.
    val actualSpacing = 4f
    GuideTextSlots(
        Modifier,
        actualSpacing,
        accordionStyle,
        // ReceiverResultHandler case 1 (merged): the text, full width, 12 sp, in GuideTextColor.
        {
            Text(
                text = text, modifier = Modifier.fillMaxWidth(1.0f), color = GuideTextColor,
                fontSize = 12.sp, textAlign = TextAlign.Start,
            )
        },
    )
}

/**
 * Row of two slots: leading takes its own size, and trailing sits in a box with weight 1 and fill
 * that takes the remaining width. spacing is the first of the four values given to the box
 * modifier; the other three are zero.
 */
@Composable
fun GuideTextSlots(
    modifier: Modifier,
    spacing: Float,
    leading: @Composable () -> Unit,
    trailing: @Composable () -> Unit,
) {
    // Row holding the leading slot and a weighted box with the trailing slot
    Row(modifier.fillMaxWidth(1.0f), verticalAlignment = Alignment.Top) {
        leading()
        Box(Modifier.weight(1.0f, true).padding(start = spacing.dp), contentAlignment = Alignment.TopStart) {
            trailing()
        }
    }
}

/**
 * Each default selects a built-in value: modifier, titleColor, textColor, fontSize, spacing.
 * fontWeight is always replaced by FontWeight.Medium when the body runs.
 */
@Composable
@JvmName("GuideTextWithTitle")
fun GuideTextWithTitle(
    title: String?,
    text: String,
    modifier: Modifier = Modifier,
    titleColor: Color = Color.White,
    textColor: Color = Color.White,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Medium,
    spacing: Float = 4f,
) {
    val actualFontWeight = FontWeight.Medium
    GuideTextSlots(
        modifier,
        spacing,
        // GuideTitleContent: the title, when there is one, in its colour.
        { if (title != null) Text(title, color = titleColor, fontSize = fontSize, fontWeight = actualFontWeight) },
        // GuideBodyContent: the text in its colour.
        { Text(text, color = textColor, fontSize = fontSize, fontWeight = actualFontWeight) },
    )
}
