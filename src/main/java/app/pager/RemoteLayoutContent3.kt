/*
 * Builds a two-page remote-control keypad in Compose. RemoteLayout wraps RemoteLayoutScreen in
 * BasicKeysLayout using the compact spec. The screen stacks four parts: a header, a ControlPad
 * with volume, navigation and channel slots, a clipped horizontal pager, and a page indicator.
 * Page 0 shows ToolbarSection and page 1 shows ControlsRow. A single boolean MutableState,
 * colorPopupState, is shared by the pad slots, both pager pages, an effect keyed on page changes
 * and the ActionRow overlay. The overlay is drawn only while that flag is true.
 */
@file:JvmName("RemoteLayoutContent3")

package app.pager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.chart.ControlPad
import app.chart.ControlPadDefaults
import app.chart.PageIndicator
import app.input.RemoteCapabilities
import app.layout.keypadHeight
import app.remote.control.RemoteBrandTheme
import app.remote.control.RemoteKeyHandler
import app.remote.grid.SlotGrid
import app.remote.ui2.BasicKeysLayout
import app.remote.ui2.PagerDimens
import app.remote.ui3.ActionRow

/**
 * First pager page: the labeled key rows sit in a four-slot grid, and onClose is passed through
 * unchanged.
 */
@Composable
internal fun ToolbarSection(
    handler: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    onClose: () -> Unit
) {
    SlotGrid(4) {
        LabeledKeyRowsContent(capabilities, onClose, handler)
    }
}

/**
 * Second pager page: a three-slot grid, and the only content here that receives an onOpen callback
 * for the color keys.
 */
@Composable
private fun ControlsRow(
    handler: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    onClose: () -> Unit,
    onOpen: () -> Unit
) {
    SlotGrid(3) {
        LabeledKeyRowContent(capabilities, onClose, handler, onOpen)
    }
}

/**
 * Entry point that sizes the keypad area from the compact spec before drawing the screen, which
 * reads the same spec for its own heights.
 */
@Composable
internal fun ColumnScope.RemoteLayout(
    theme: RemoteBrandTheme,
    actions: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    modifier: (@Composable () -> Unit)?,
    focusModifier: (@Composable () -> Unit)?
) {
    BasicKeysLayout(BasicKeysLayoutDefaults.compactSpec) {
        RemoteLayoutScreen(theme, actions, capabilities, modifier, focusModifier)
    }
}

@Composable
internal fun ColumnScope.RemoteLayoutScreen(
    theme: RemoteBrandTheme,
    handler: RemoteKeyHandler,
    capabilities: RemoteCapabilities,
    modifier: (@Composable () -> Unit)?,
    focusModifier: (@Composable () -> Unit)?
) {
    // Supplies the button size, control spacing, section spacing and pager height used below.
    val spec = LocalPagerOnChange.current
    // The page count is fixed at 2, and this must stay in step with the page == 0 branch and
    // PageIndicator(2, ...).
    val pagerState = rememberPagerState { 2 }
    // derivedStateOf makes readers recompose only when the settled page number changes; it is
    // re-created if pagerState changes.
    val currentPage by remember(pagerState) {
        derivedStateOf { pagerState.currentPage }
    }
    // The popup flag starts hidden and lives only as long as this composition.
    val colorPopupState = remember { mutableStateOf(false) }
    // Reads 0 until the flow emits, so page-driven effects see an index from the first frame.
    val pagerIndex by handler.pagerIndex.collectAsState(0)

    // Hide the color keys whenever the page or the pager index changes.
    LaunchedEffect(currentPage, pagerIndex, block = AutoDismissPopupEffect(colorPopupState))

    RemoteLayoutHeader(
        theme,
        handler,
        capabilities,
        modifier,
        focusModifier,
        true
    )
    Spacer(modifier = Modifier.height((PagerDimens.HeaderGap - PagerDimens.EdgeInset).dp))
    // The outer box has the same height as the inner one, so the popup aligned to BottomCenter
    // lands at the keypad's bottom edge.
    Box(modifier = Modifier.fillMaxWidth().height(keypadHeight(BasicKeysLayoutDefaults.compactSpec))) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = PagerDimens.SmallGap.dp)
                .height(keypadHeight(BasicKeysLayoutDefaults.compactSpec))
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(ControlPadDefaults.ContentPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Read once so the start and end slots get the same button size.
                val buttonSize = spec.buttonSize
                ControlPad(spec.controlSpacing, Modifier,
                    start = { VolumeSliderContent(buttonSize, colorPopupState, capabilities, handler).invoke(currentComposer, 0) },
                    center = {
                        RemoteNavButtons(capabilities, handler, spec, colorPopupState, 0).invoke(currentComposer, 0)
                    },
                    end = {
                        ChannelControls(
                            buttonSize,
                            colorPopupState,
                            capabilities,
                            handler
                        ).invoke(currentComposer, 0)
                    })
                Spacer(modifier = Modifier.height(spec.sectionSpacing))
                // Clipping stops the adjacent page, which is pre-composed via
                // beyondViewportPageCount, from drawing outside the pager bounds.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth().height(spec.pagerHeight).graphicsLayer {
                        clip = true
                    },
                    beyondViewportPageCount = 1,
                    pageSpacing = PagerDimens.SmallGap.dp,
                    key = { page -> page }) { page ->
                    if (page == 0) {
                        ToolbarSection(handler, capabilities, onClose = DismissColorPopupFunction(colorPopupState))
                    } else {
                        // The open callback sets the flag directly, which makes the ActionRow
                        // appear on the next recomposition.
                        ControlsRow(
                            handler,
                            capabilities,
                            onClose = DismissColorPopupFunction(colorPopupState),
                            onOpen = { colorPopupState.value = true })
                    }
                }
            }
        }
        // Declared after the keypad box, so it draws on top of it. The bottom padding of
        // pagerHeight + EdgeInset + 12dp lifts the row clear of the pager.
        if (colorPopupState.value) {
            // The color keys sit above the pager, anchored to the bottom of the keypad area.
            ActionRow(handler, capabilities, modifier = Modifier.align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = PagerDimens.HorizontalInset.dp)
                .padding(bottom = spec.pagerHeight + PagerDimens.EdgeInset.dp + 12.dp),
                onKey = DismissColorPopupFunction(colorPopupState))
        }
    }
    Spacer(modifier = Modifier.height(PagerDimens.ChipGap.dp))
    // Shows 2 dots, with the one for currentPage highlighted.
    PageIndicator(2, currentPage, Modifier, theme.onSurfaceVariant)
    Spacer(modifier = Modifier.height(PagerDimens.TinyGap.dp))
}

/**
 * Unconditionally hides the color keys, so repeated calls have no further effect.
 */
internal fun dismissColorPopup(colorPopupState: MutableState<Boolean>) {
    colorPopupState.value = false
}
