/*
 * Draws one accordion entry into the enclosing column: a tappable header row, then a body that
 * animates in and out with expanded. Nothing here stores state. Tapping only calls onToggle, and
 * the caller must pass back the new expanded value for the arrow and body to change. Content
 * blocks render in list order, each as its text followed by its image. An empty list gives an
 * expanded body with nothing in it.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvevan.lg.remote.R

/**
 * The ColumnScope receiver makes AnimatedVisibility below pick the column overload, whose default
 * transition expands vertically and fades.
 */
@Composable
internal fun ColumnScope.GuideSurfaceContent(
    onToggle: () -> Unit,
    expanded: Boolean,
    item: GuideAccordionItemData
) {
    // The whole row width is the tap target. Remembering the interaction source keeps it across
    // recompositions, and a null indication shows no ripple on tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onToggle
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all width left after the fixed 8 dp arrow, which pins the
        // arrow to the row's end.
        Text(
            text = stringResource(item.titleRes),
            modifier = Modifier.weight(1f),
            color = androidx.compose.ui.graphics.Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        // Arrow points the other way while the item is expanded
        Image(
            painter = painterResource(R.drawable.icon_connect_tizen_arrow),
            contentDescription = null,
            modifier = Modifier
                .width(8.dp)
                .height(12.dp)
                .rotate(if (expanded) 180f else 0f)
        )
    }

    AnimatedVisibility(visible = expanded) {
        Column {
            // Each block adds two children, so three blocks give six stacked items.
            item.contentBlocks.forEach { block ->
                Text(text = stringResource(block.bulletResId))
                // A null contentDescription leaves the illustration out of accessibility
                // announcements.
                Image(
                    painter = painterResource(block.illustrationResId),
                    contentDescription = null
                )
            }
        }
    }
}
