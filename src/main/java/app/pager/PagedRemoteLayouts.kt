/*
 * Builds a remote-control screen inside a Column, with a horizontal pager of caller-supplied pages
 * and a pad section whose position depends on `expanded`. The public entry point fills in defaults
 * and forwards everything to the content function, which emits children top to bottom in a fixed
 * order. When expanded, the pad section with its left column and menu comes first, then the pager.
 * When collapsed, a power button comes first, then the pager, then a plainer pad section at the
 * bottom. The pager state drives both the pages and the page indicator beneath them.
 */
@file:JvmName("PagedRemoteLayouts")

package app.pager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import app.chart.PageIndicator
import app.input.RemoteCapabilities
import app.remote.control.RemoteBrandTheme
import app.remote.control.RemoteKeyHandler
import app.ui.neumorphic.NeumorphicPowerButton

/**
 * Passes arguments to the content function by position, so both parameter lists must stay in the
 * same order, or values of the same type (for example `height` and `width`, or the three panel
 * lambdas) would silently swap.
 */
@Composable
@JvmName("PagedUniversalRemoteLayout")
fun ColumnScope.PagedUniversalRemoteLayout(
    theme: RemoteBrandTheme,
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    pageCount: Int,
    pageHeights: List<Dp>,
    pageContent: @Composable (Int) -> Unit,
    leadingPanel: (@Composable RowScope.() -> Unit)? = null,
    trailingPanel: (@Composable RowScope.() -> Unit)? = null,
    expanded: Boolean = true,
    menuModifier: (@Composable RowScope.() -> Unit)? = null,
    height: Dp = DesignTokens.DefaultHeight,
    width: Dp = DesignTokens.DefaultWidth,
) {
    PagedUniversalRemoteLayoutContent(
        theme,
        actions,
        capabilities,
        pageCount,
        pageHeights,
        pageContent,
        leadingPanel,
        trailingPanel,
        expanded,
        menuModifier,
        height,
        width,
    )
}

@Composable
@JvmName("PagedUniversalRemoteLayoutContent")
fun ColumnScope.PagedUniversalRemoteLayoutContent(
    theme: RemoteBrandTheme,
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    pageCount: Int,
    pageHeights: List<Dp>,
    pageContent: @Composable (Int) -> Unit,
    leadingPanel: (@Composable RowScope.() -> Unit)?,
    trailingPanel: (@Composable RowScope.() -> Unit)?,
    expanded: Boolean,
    menuModifier: (@Composable RowScope.() -> Unit)?,
    height: Dp,
    width: Dp,
) {
    val minGap = DesignTokens.SmallGap
    // The first page's height decides the pager height; without heights a fallback height is used.
    val pagerHeight = pageHeights.firstOrNull() ?: DesignTokens.DefaultHeight
    // The page count is read lazily and clamped to at least 1. With `pageCount = 0`, the pager
    // still shows one page and calls `pageContent(0)`.
    val pagerState = rememberPagerState { pageCount.coerceAtLeast(1) }
    // Wrapping `currentPage` in `derivedStateOf` means the indicator only recomposes when the
    // settled page index changes, not on every scroll offset update.
    val currentPage by remember(pagerState) { derivedStateOf { pagerState.currentPage } }

    // In collapsed mode, only the power button is shown above the pager, aligned to the top-left
    // of a full-width box.
    if (!expanded) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(start = DesignTokens.PowerStart, top = DesignTokens.PowerTop),
        ) {
            NeumorphicPowerButton(
                onClick = actions::onPower,
                modifier = Modifier.align(Alignment.TopStart),
                topColor = theme.surfaceHigh,
                bottomColor = theme.surface,
            )
        }
        Spacer(Modifier.height(DesignTokens.PowerSpacing))
    }
    // In expanded mode, the pad section sits above the pager and receives the left column, the
    // menu and the rail width.
    if (expanded) {
        PagedUniversalPadModeSection(
            theme = theme,
            actions = actions,
            capabilities = capabilities,
            leadingPanel = leadingPanel,
            trailingPanel = trailingPanel,
            includeLeftCol = true,
            menuModifier = menuModifier,
            railWidth = height,
        )
        Spacer(Modifier.height(width - DesignTokens.EdgeInset))
    }
    val pagerInset = DesignTokens.PagerInset
    // Clipping keeps neighbouring pages from drawing into the horizontal padding while they slide.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = pagerInset)
            .height(pagerHeight)
            .clip(RectangleShape),
    ) {
        // Swiping is disabled for a single page. Pages are keyed by their index, so each index
        // keeps its own composition state.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            pageSpacing = pagerInset,
            userScrollEnabled = pageCount > 1,
            key = { it },
        ) { pageIndex ->
            pageContent(pageIndex)
        }
    }
    // The indicator is shown only when there is more than one page to switch between.
    if (pageCount > 1) {
        Spacer(Modifier.height(DesignTokens.IndicatorGap))
        PageIndicator(pageCount, currentPage, Modifier, theme.onSurfaceVariant)
    }
    // The gap before the bottom pad depends on whether an indicator is shown: `MinRow` after the
    // indicator, `WideRow` minus the edge inset when there is none.
    if (!expanded) {
        Spacer(
            Modifier.height(
                if (pageCount > 1) DesignTokens.MinRow else DesignTokens.WideRow - DesignTokens.EdgeInset,
            ),
        )
        PagedUniversalPadModeSection(
            theme = theme,
            actions = actions,
            capabilities = capabilities,
            leadingPanel = leadingPanel,
            trailingPanel = trailingPanel,
        )
    }
    // A hairline spacer closes every layout, in both modes.
    Spacer(Modifier.height(DesignTokens.Hairline))
}
