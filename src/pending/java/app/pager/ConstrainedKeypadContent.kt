/*
 * Sizes and hosts a horizontal pager of input pads inside a constrained box. The scope's maximum
 * width sets the pager height, which is remembered until the width or the pad list changes. Every
 * page gets that same height along with the theme, the style and the press and release callbacks.
 */
package app.pager

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.chart.RemoteTokens
import app.input.InputPad
import app.remote.control.RemoteBrandTheme
import app.remote.control.RemoteVisualStyle

class ConstrainedKeypadContent(
    private val pads: List<InputPad>,
    private val pagerState: PagerState,
    private val theme: RemoteBrandTheme,
    private val style: RemoteVisualStyle,
    private val onPressed: (Int, String) -> Unit,
    private val onReleased: (Int, String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val availableWidth = scope.maxWidth
        // Pager height: square d-pad area, otherwise the tallest of the pads that are shown.
        val pagerHeight = remember(availableWidth, pads) {
            if (pads.contains(InputPad.DPAD)) {
                // A d-pad takes priority over every other pad. The height is the width minus the
                // inset on both sides, so 360dp with a 16dp inset gives 328dp.
                availableWidth - PagerDimens.DpadInset * 2
            } else if (pads.isEmpty()) {
                RemoteTokens.NumberRowHeight * 3 + RemoteTokens.NumberRowGap * 2
            } else {
                val contentWidth = availableWidth - PagerDimens.HorizontalInset * 2f
                val candidates = buildList {
                    if (pads.contains(InputPad.TOUCHPAD)) {
                        add(contentWidth / 1.275f)
                    }
                    if (pads.contains(InputPad.NUMBER)) {
                        add(RemoteTokens.NumberRowGap * 2f + RemoteTokens.NumberRowHeight * 3)
                    }
                }
                // Candidates are empty when the list holds only pads other than the touchpad and
                // the number pad, so the full width is used.
                candidates.maxOrNull() ?: availableWidth
            }
        }

        // Swiping is off with a single page. Each pad is its own page key, so a pad listed twice
        // would produce duplicate keys.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().height(pagerHeight),
            beyondViewportPageCount = 1,
            pageSpacing = PagerDimens.PageSpacing,
            userScrollEnabled = pads.size > 1,
            key = { page -> pads[page] },
        ) { page ->
            KeypadPage(pads[page], theme, style, pagerHeight, onPressed, onReleased)
        }
    }
}
