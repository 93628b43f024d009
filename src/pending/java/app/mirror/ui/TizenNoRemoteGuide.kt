/*
 * Draws a full-screen guide for using a Tizen TV without its remote: a brush-painted backdrop, a
 * close button kept below the status bar, and a scrolling column with a title, a steps panel and
 * an accordion of button locations. The accordion's open state is not held here. It arrives as
 * state, and every change goes out through onStateChange, so the caller owns it. onClose is only
 * handed to the close icon.
 */
package app.mirror.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalvevan.lg.remote.R
import app.ui.components.CloseIcon
import app.ui.components.GuideAccordionItem
import app.ui.components.GuideBackground
import app.ui.components.GuideBackgroundBrush
import app.ui.components.GuideContentBlock
import app.ui.components.Title

/**
 * Fixed accordion data for three sections (Back, CenterFront, SideFront), each pairing a title
 * string with text-and-image blocks. CenterFront is the only section with two blocks. The list is
 * passed unchanged as sections to RemoteGuideContent below.
 */
val accordionItems = listOf(
    GuideAccordionItem(
        sectionKey = GuideSection.Back,
        titleResId = R.string.tizen_no_remote_guide_accordion_back,
        items = listOf(
            GuideContentBlock(
                R.string.tizen_no_remote_guide_back_bullet1,
                R.drawable.pic_tizen_guide_back_buttons
            )
        )
    ),
    GuideAccordionItem(
        sectionKey = GuideSection.CenterFront,
        titleResId = R.string.tizen_no_remote_guide_accordion_center,
        items = listOf(
            GuideContentBlock(
                R.string.tizen_no_remote_guide_center_bullet1,
                R.drawable.pic_tizen_guide_center_joystick
            ),
            GuideContentBlock(
                R.string.tizen_no_remote_guide_center_bullet2,
                R.drawable.pic_tizen_guide_center_bar_2018
            )
        )
    ),
    GuideAccordionItem(
        sectionKey = GuideSection.SideFront,
        titleResId = R.string.tizen_no_remote_guide_accordion_side,
        items = listOf(
            GuideContentBlock(
                R.string.tizen_no_remote_guide_side_bullet1,
                R.drawable.pic_tizen_guide_side_buttons
            )
        )
    )
)

@Composable
fun TizenNoRemoteGuide(
    state: NoRemoteGuideUiState,
    onStateChange: (NoRemoteGuideUiState) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer box fills the space it is given and stacks the background layer under the content
    // column.
    Box(modifier = modifier.fillMaxSize()) {
        // matchParentSize takes the outer Box's size after the column is measured, so this layer
        // paints the brush over the whole area without changing the layout size.
        Box(
            modifier = Modifier
                .matchParentSize()
                .drawBehind { drawRect(GuideBackgroundBrush) }
        )
        Column(modifier = Modifier.fillMaxSize()) {
            // Top inset: the larger of the status bar window inset and the system
            // status_bar_height dimen (24dp when the dimen is missing).
            val context = LocalContext.current
            val density = LocalDensity.current
            // The status bar inset comes in pixels and is converted to dp here; it is 0 when no
            // inset has been reported.
            val insetTop = with(density) { WindowInsets.statusBars.getTop(density).toDp() }
            // getIdentifier returns 0 when the platform dimen is absent, and the check below
            // relies on that.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (resourceId > 0) {
                // getDimension returns pixels; for example, 63px at density 2.625 becomes 24dp.
                with(density) { context.resources.getDimension(resourceId).toDp() }
            } else {
                24.dp
            }
            // For example, an inset of 0dp and a dimen of 24dp give a top padding of 24dp; an
            // inset of 32dp would win instead.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = maxOf(insetTop, statusBarHeight))
            ) {
                // The close icon sits at the start of this row, centered vertically.
                CloseIcon(onClick = onClose, modifier = Modifier.align(Alignment.CenterStart))
            }
            // weight(1f) gives this column all the height left after the close row. The modifiers
            // after verticalScroll pad the scrolled content, so the navigation bar padding and the
            // 30dp bottom space scroll into view at the end instead of staying fixed.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 30.dp)
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                Title(text = stringResource(R.string.tizen_no_remote_guide_title))
                Spacer(modifier = Modifier.height(20.dp))
                GuideBackground(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    TizenGuideSteps()
                }
                Spacer(modifier = Modifier.height(15.dp))
                GuideBackground(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The accordion gets the current state and reports changes through
                    // onStateChange. Nothing is updated here, so the guide only changes after the
                    // caller writes new state back.
                    RemoteGuideContent(
                        sections = accordionItems,
                        selectedState = state,
                        onAccordionStateChange = onStateChange
                    )
                }
            }
        }
    }
}
