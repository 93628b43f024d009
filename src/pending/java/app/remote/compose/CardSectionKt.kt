/*
 * Renders a scrollable, card-styled menu. Card runs the caller's MenuScope lambda to collect
 * entries, then has the scope render them inside CardContent, a column with a background, vertical
 * padding and vertical scrolling. defaultConfig supplies colors taken from OooOoo0_2 when the
 * caller passes none. WeightedLabel draws one clickable row: an optional icon tinted with the
 * config's icon color, followed by single-line text that fills the remaining width.
 */
package app.remote.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OooO0Oo_2
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import o0Oo0oo.OooOoo0_2

// Dimmed variants use 38% alpha of the text color.
val defaultConfig: ContextMenuColors = run {
    // Text, icon and both dimmed colors all derive from this one value, so they stay consistent.
    val onSurface = OooOoo0_2.OooO0O0
    ContextMenuColors(
        textColor = onSurface,
        backgroundColor = OooOoo0_2.OooO0OO,
        iconColor = onSurface,
        textDimColor = onSurface.copy(alpha = 0.38f),
        iconDimColor = onSurface.copy(alpha = 0.38f),
    )
}

@Composable
internal fun CardContent(
    config: ContextMenuColors,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Corner radius for the shadow outline comes from MenuDimens.borderWidth.
    val shape = RoundedCornerShape(MenuDimens.borderWidth)
    val elevation = MenuDimens.dividerCount
    // A shadow is added only for a positive elevation; at 0.dp the caller's modifier passes
    // through unchanged and no shadow layer is drawn.
    val needsShadow = elevation > 0.dp
    val decoratedModifier = if (needsShadow) modifier
        .shadow(elevation = elevation, shape = shape, clip = needsShadow)
    else modifier
    // Padding sits outside verticalScroll, so the vertical padding stays fixed while only the
    // content inside it scrolls.
    Column(
        // size constraint from the layout library
        modifier = OooO0Oo_2.OooO00o(
            decoratedModifier.background(color = config.backgroundColor, shape = RectangleShape)
        )
            .padding(vertical = MenuDimens.verticalPadding)
            .verticalScroll(state = rememberScrollState(), enabled = true),
        content = content,
    )
}

/**
 * Primary card composable. Defines entries via a [MenuScope] content lambda
 * and renders them using the card's color configuration.
 */
@Composable
fun Card(
    modifier: Modifier = Modifier,
    config: ContextMenuColors = defaultConfig,
    content: MenuScope.() -> Unit,
) {
    CardContent(config = config, modifier = modifier) {
        // remember keeps one MenuScope instance across recompositions, so its entries list
        // survives between them.
        val scope = remember { MenuScope() }
        // Because the scope is reused, clearing first stops each recomposition from appending a
        // second copy of every entry.
        scope.entries.clear()
        scope.content()
        // Rendering comes after content() so it sees the complete set of entries collected in this
        // pass.
        scope.renderEntries(config = config)
    }
}

/**
 * The optional icon lambda is not the last parameter, which is why this lint check is suppressed.
 */
@SuppressLint("ComposableLambdaParameterPosition")
@Composable
internal fun WeightedLabel(
    text: String,
    config: ContextMenuColors,
    modifier: Modifier,
    icon: (@Composable (tint: Color) -> Unit)?,
    onClick: () -> Unit,
) {
    // The click handler is remembered with onClick as its key, so it is rebuilt only when onClick
    // changes. The text doubles as the accessibility click label. Because clickable comes before
    // padding, the touch area includes the padding.
    Row(
        // size constraint from the layout library
        modifier = SizeKt.OooO(
            modifier
                .clickable(onClickLabel = text, onClick = remember(onClick) { { onClick() } })
                .fillMaxWidth()
        )
            .padding(horizontal = MenuDimens.horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(MenuDimens.horizontalPadding),
        verticalAlignment = MenuDimens.labelVerticalAlignment,
    ) {
        // With no icon, the row has a single child, so spacedBy adds no gap and the text starts at
        // the row's edge.
        if (icon != null) {
            Box(
                // size bounds from the layout library; the second bound keeps its default
                modifier = SizeKt.OooO0o(
                    Modifier,
                    MenuDimens.iconPadding,
                    0.dp,
                    MenuDimens.iconPadding,
                    MenuDimens.iconPadding,
                    2,
                ),
                contentAlignment = Alignment.TopStart,
            ) {
                // The icon gets config.iconColor as its tint.
                icon(config.iconColor)
            }
        }
        // weight(1f) gives the text whatever width the icon leaves. maxLines = 1 keeps every label
        // to one line.
        BasicText(
            text = text,
            modifier = Modifier.weight(weight = 1f),
            style = TextStyle(
                color = config.textColor,
                fontSize = MenuDimens.labelTextStyle,
                fontWeight = MenuDimens.verticalSpacing,
                letterSpacing = MenuDimens.labelSpacing,
                textAlign = MenuDimens.edgePadding,
                lineHeight = MenuDimens.maxVisibleLines,
            ),
            maxLines = 1,
        )
    }
}
