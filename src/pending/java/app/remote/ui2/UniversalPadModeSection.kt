/*
 * Renders a swipeable pad area with one page per input mode the remote reports, falling back to
 * the d-pad alone when it reports none. A horizontal pager holds the current mode. A mode bar
 * shows the selected mode, derived from the pager's current page, and a tap on the bar animates
 * the pager to the tapped index. In compact layout the bar sits in a top row beside a power
 * button; otherwise it goes below the pager. With only one mode, no bar is drawn.
 */
package app.remote.ui2

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.input.InputMode
import app.input.RemoteCapabilities
import app.remote.spec.RemoteActionCallbacks
import app.remote.spec.RemoteButtonConfig
import com.dalvevan.lg.remote.infra.util.AppReviewUtil
import kotlinx.coroutines.launch

/**
 * Lays out one pager page as an inset box holding a centered column: optional top content, then
 * the pad, then optional bottom content.
 */
@Composable
private fun PadModePage(
    mode: InputMode,
    theme: RemoteButtonConfig,
    actions: RemoteActionCallbacks,
    pageWidth: Dp,
    topContent: @Composable (() -> Unit)?,
    bottomContent: @Composable (() -> Unit)?,
) {
    // The d-pad layout uses its own horizontal inset; every other mode shares one.
    val horizontalPadding = when (mode) {
        InputMode.DPAD -> PadModeDimens.dpadHorizontalPadding
        else -> PadModeDimens.horizontalPadding
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = horizontalPadding),
        contentAlignment = Alignment.TopCenter,
    ) {
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                topContent?.invoke()
                // The pad's size limit is the smaller of this page's width after its inset and the
                // section width passed in. For example, a 360dp section with a 16dp inset on each
                // side caps the pad at 328dp.
                RemotePad(
                    mode = mode,
                    theme = theme,
                    actions = actions,
                    maxSize = minOf(maxWidth, pageWidth),
                )
                bottomContent?.invoke()
            }
        }
    }
}

@Composable
internal fun ColumnScope.UniversalPadModeSection(
    theme: RemoteButtonConfig,
    actions: RemoteActionCallbacks,
    capabilities: RemoteCapabilities,
    topContent: @Composable (() -> Unit)? = null,
    bottomContent: @Composable (() -> Unit)? = null,
    compactLayout: Boolean = false,
    singleModeContent: @Composable (() -> Unit)? = null,
    sectionSpacing: Dp = PadModeDimens.sectionSpacing,
) {
    // An empty mode list is replaced with the d-pad alone, so the pager always has at least one
    // page and the index lookups below never hit an empty list.
    val availableModes = capabilities.padModes.ifEmpty { listOf(InputMode.DPAD) }
    // The page count is read through a lambda, so the pager picks up the current list size.
    val pagerState = rememberPagerState(pageCount = { availableModes.size })
    val scope = rememberCoroutineScope()
    // Keyed on the mode list, so a new list rebuilds the derived value. The bar recomposes only
    // when the current page changes, not on every scroll frame.
    val selectedMode by remember(availableModes) {
        derivedStateOf { availableModes[pagerState.currentPage] }
    }
    val modeBar: @Composable (Modifier) -> Unit = { barModifier ->
        ModeBarRow(
            modifier = barModifier,
            modes = availableModes,
            selectedMode = selectedMode,
            compact = compactLayout,
            onSelect = { index ->
                scope.launch {
                    // Tapping the tab that is already current does nothing: no scroll and no
                    // interstitial check.
                    if (index == pagerState.currentPage) return@launch
                    // Suspends until the 200 ms scroll finishes, so the settled-page check below
                    // runs only after it.
                    pagerState.animateScrollToPage(
                        page = index,
                        animationSpec = tween(200),
                    )
                    // Only offer the interstitial once the pager actually settled on the chosen mode.
                    if (pagerState.settledPage == index && actions.interstitialAd != null) {
                        AppReviewUtil.checkRemoteInterstitial()
                    }
                }
            },
        )
    }

    // Compact layout puts the power button at the start of a top row, followed by either the mode
    // bar or the single-mode content.
    if (compactLayout) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = PadModeDimens.rowHorizontalPadding,
                    top = PadModeDimens.rowTopPadding,
                    end = PadModeDimens.rowHorizontalPadding,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ModePowerButton(
                onClick = actions::onPower,
                colorManager = theme.accent,
                borderColor = theme.background)

            // With several modes, the bar is right-aligned in the remaining width and sized at one
            // tab width per mode; three modes take three tab widths. With one mode, any
            // single-mode content is pushed to the row's end instead.
            if (availableModes.size > 1) {
                Spacer(modifier = Modifier.width(12.dp))
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    modeBar(Modifier.width(PadModeDimens.modeTabWidth * availableModes.size))
                }
            } else if (singleModeContent != null) {
                Spacer(modifier = Modifier.weight(1f))
                singleModeContent()
            }
        }

        Spacer(modifier = Modifier.height(sectionSpacing))
    }

    // The outer constraints pass the full section width to every page as its width limit.
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        HorizontalPager(state = pagerState) { page ->
            PadModePage(
                mode = availableModes[page],
                theme = theme,
                actions = actions,
                pageWidth = maxWidth,
                topContent = topContent,
                bottomContent = bottomContent,
            )
        }
    }

    // Non-compact layout places the bar under the pager, and only when there is more than one mode
    // to switch between.
    if (!compactLayout && availableModes.size > 1) {
        Spacer(modifier = Modifier.height(PadModeDimens.modeBarTopSpacing))
        modeBar(Modifier.padding(horizontal = PadModeDimens.modeBarHorizontalPadding))
    }
}
