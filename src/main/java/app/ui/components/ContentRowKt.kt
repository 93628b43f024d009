/*
 * Lays out rows where a leading slot sits at the start and a trailing slot fills the rest of the
 * width. WeightedRow holds all of the layout. ItemLabel passes it a small dot and a line of text.
 * LabeledText passes it an optional label and a value that share font settings. Both pass their
 * modifier and spacing straight through.
 */
@file:JvmName("ContentRowKt")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.TextPrimary

val ItemTextColor = Color(0xE5FFFFFF)

@Composable
@JvmName("WeightedLabel")
fun ItemLabel(
    text: String,
    modifier: Modifier,
    spacing: Dp,
) {
    WeightedRow(
        modifier = modifier,
        spacing = spacing,
        leadingSlot = {
            Box(modifier = Modifier.size(4.dp).background(ItemTextColor, CircleShape))
        },
        trailingSlot = { Text(text = text, color = ItemTextColor) },
    )
}

/**
 * Full-width row with a leading slot and a trailing slot that takes the
 * remaining width, inset from the leading slot by [spacing].
 */
@Composable
@JvmName("WeightedSlots")
fun WeightedRow(
    modifier: Modifier,
    spacing: Dp,
    leadingSlot: @Composable () -> Unit,
    trailingSlot: @Composable () -> Unit,
) {
    // fillMaxWidth is chained after the caller's modifier, so the row spans its full constraint
    // width. Top alignment keeps the leading slot level with the first line when the trailing text
    // wraps.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = androidx.compose.ui.Alignment.Top,
    ) {
        leadingSlot()
        // weight(1f) gives this box the width the leading slot leaves over, and the padding after
        // it insets the content inside that width, so spacing narrows the trailing slot instead of
        // widening the row.
        Box(modifier = Modifier.weight(1f).padding(start = spacing)) {
            trailingSlot()
        }
    }
}

/**
 * Row showing an optional label followed by its value text.
 */
@Composable
@JvmName("LabeledText")
fun LabeledText(
    label: String?,
    text: String,
    modifier: Modifier = Modifier,
    labelColor: Color = TextPrimary,
    textColor: Color = TextPrimary,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Medium,
    spacing: Dp = 4.dp,
) {
    WeightedRow(
        modifier = modifier,
        spacing = spacing,
        leadingSlot = {
            if (label != null) {
                Text(text = label, color = labelColor, fontSize = fontSize, fontWeight = fontWeight)
            }
        },
        trailingSlot = {
            Text(text = text, color = textColor, fontSize = fontSize, fontWeight = fontWeight)
        },
    )
}
