/*
 * Draws a full-screen black guide with a close button placed below the status bar. Under it is a
 * scrollable column holding a title and two panels. The first panel shows an accordion built from
 * the top-level guideItems list, which has three sections. Each section pairs a bullet string with
 * an illustration. The second panel hosts NoRemoteGuideStepView, which gets state and
 * onStateChange straight from the caller. The screen keeps no state of its own, so the caller must
 * feed each changed state back in.
 */
package app.dialog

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.dalvevan.lg.remote.R
import app.keypad.ControlPad
import app.mirror.ui.GuideSection
import app.ui.components.GuideAccordionContentBlock
import app.ui.components.GuideAccordionItemData
import app.ui.components.CloseIcon as TopBarCloseButton
import app.ui.components.Title as TopBarTitle

// 가이드 아코디언 섹션 데이터
val guideItems = listOf(
    GuideAccordionItemData(
        section = GuideSection.Back,
        titleRes = R.string.tizen_no_remote_guide_accordion_back,
        contentBlocks = listOf(
            GuideAccordionContentBlock(
                bulletResId = R.string.tizen_no_remote_guide_back_bullet1,
                illustrationResId = R.drawable.pic_tizen_guide_back_buttons
            )
        )
    ),

    GuideAccordionItemData(
        section = GuideSection.CenterFront,
        titleRes = R.string.tizen_no_remote_guide_accordion_center,
        contentBlocks = listOf(
            GuideAccordionContentBlock(
                bulletResId = R.string.tizen_no_remote_guide_center_bullet1,
                illustrationResId = R.drawable.pic_tizen_guide_center_joystick
            ),
            GuideAccordionContentBlock(
                bulletResId = R.string.tizen_no_remote_guide_center_bullet2,
                illustrationResId = R.drawable.pic_tizen_guide_center_bar_2018
            ),
        )
    ),

    GuideAccordionItemData(
        section = GuideSection.SideFront,
        titleRes = R.string.tizen_no_remote_guide_accordion_side,
        contentBlocks = listOf(
            GuideAccordionContentBlock(
                bulletResId = R.string.tizen_no_remote_guide_side_bullet1,
                illustrationResId = R.drawable.pic_tizen_guide_side_buttons
            ),
        )
    )
)

/**
 * The caller owns state and must pass back each value sent through onStateChange; onClose is wired
 * only to the top close button.
 */
@Composable
fun TizenNoRemoteGuideScreen(
    state: NoRemoteGuideUiState,
    onStateChange: (NoRemoteGuideUiState) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The black background is a separate first child sized to the parent, so it is drawn beneath
    // the column.
    Box(modifier = modifier.fillMaxSize()) {
        // 배경 레이어
        Box(modifier = Modifier.matchParentSize().drawBehind { drawRect(Color.Black) })

        Column(modifier = Modifier.fillMaxSize()) {
            // 상태바 높이: 인셋 값과 시스템 리소스 값(없으면 24dp) 중 큰 값
            val context = LocalContext.current
            // density is used only to convert the resource dimension; the inset conversion below
            // reads the same density again.
            val density = LocalDensity.current
            val statusBars = WindowInsets.statusBars
            // Converts the status bar top inset from pixels to dp.
            val statusBarInset = with(LocalDensity.current) { statusBars.getTop(this).toDp() }
            // Looks up the platform dimension by name; getIdentifier returns 0 when no such
            // resource exists.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            // getDimension gives pixels, which are converted to dp. When the resource is missing,
            // 24dp is used instead.
            val statusBarFallback = if (resourceId > 0) {
                with(density) { context.resources.getDimension(resourceId).toDp() }
            } else {
                24.dp
            }

            // Taking the larger value keeps the bar clear of the status bar even when the inset
            // reads 0. For example, inset 0 and resource 24dp give 24dp, while inset 32dp and
            // resource 24dp give 32dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = max(statusBarInset, statusBarFallback))
            ) {
                // The close button is pinned to the start edge and centred vertically in the bar.
                TopBarCloseButton(onClose, Modifier.align(Alignment.CenterStart))
            }

            // weight(1f) gives this column only the height left below the top bar, so
            // verticalScroll gets a bounded height. The paddings after verticalScroll belong to
            // the scrolled content. The navigation bar inset plus 30dp therefore appear at the end
            // of the content, letting the last panel scroll clear of the system bar.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 30.dp)
            ) {
                Spacer(Modifier.height(10.dp))
                // The title scrolls with the content; only the close button stays fixed.
                TopBarTitle(stringResource(R.string.tizen_no_remote_guide_title), Modifier)
                Spacer(Modifier.height(20.dp))

                // === 아코디언 ===
                ControlPad(
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        GuideAccordion(items = guideItems)
                    }
                )

                // Separates the accordion panel from the step panel.
                Spacer(Modifier.height(15.dp))

                // The step view is the only part that reads or changes state; the accordion above
                // takes only the fixed guideItems.
                ControlPad(
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        NoRemoteGuideStepView(
                            modifier = Modifier,
                            state = state,
                            onStateChange = onStateChange
                        )
                    }
                )
            }
        }
    }
}
