package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.GuideAccordion.GuideAccordion as GuideAccordionItem
import app.ui.components.GuideAccordionItemData
import com.dalvevan.lg.remote.R

/*
 * The Tizen pairing screens' pieces that the first commit lacks, written from their callers
 * (TizenPairingOverlayHost, TizenNoRemoteGuideScreen, NoPhysicalRemoteContent): the "choose Allow on
 * your TV" prompt, the no-remote guide sheet, its accordion and its steps.
 */

/** The prompt over the dimmed screen while the TV asks for Allow: cancel closes, the link opens the guide. */
@Composable
fun TizenPairingOverlayContent(onCancel: () -> Unit, onRemindDownload: () -> Unit) {
    NoPhysicalRemoteContent(onOkClick = onCancel, onNoPhysicalRemoteClick = onRemindDownload)
}

/** The prompt's body: title, "On your TV, choose Allow", the tip, the no-remote link and cancel. */
@Composable
fun NoPhysicalRemoteLambda(onOkClick: () -> Unit, onNoPhysicalRemoteClick: () -> Unit) {
    Column(Modifier.padding(top = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.tizen_connect_allowance_title),
            modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Text(
            text = buildGuideText(
                stringResource(R.string.tizen_connect_allowance_subtitle_prefix),
                stringResource(R.string.tizen_connect_allowance_subtitle_highlight),
                stringResource(R.string.tizen_connect_allowance_subtitle_suffix),
            ),
            modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp).fillMaxWidth(),
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
        )
        Row(Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.drawable.icon_connect_tizen_tips), null, Modifier.size(16.dp))
            Spacer(Modifier.width(6.dp))
            Text(stringResource(R.string.tizen_connect_allowance_tip), color = colorResource(R.color.color_99_FFFFFF), fontSize = 13.sp)
        }
        Text(
            text = stringResource(R.string.tizen_connect_no_physical_remote),
            modifier = Modifier.padding(top = 12.dp).clickable(onClick = onNoPhysicalRemoteClick).padding(8.dp),
            color = colorResource(R.color.color_F73563),
            fontSize = 14.sp,
            textDecoration = TextDecoration.Underline,
        )
        HorizontalDivider(Modifier.padding(top = 12.dp), thickness = 0.5.dp, color = colorResource(R.color.color_1A_FFFFFF))
        DialogTextButton(text = stringResource(R.string.cancel), onClick = onOkClick)
    }
}

/**
 * The guide sheet that slides up from the prompt. The host keeps [uiState] across openings; each
 * reminder ([remindedAtMs], stamped when the sheet opens) starts the sheet anew at its top.
 */
@Composable
fun NoPhysicalRemoteContent(
    uiState: NoRemoteGuideUiState,
    onUiStateChange: (NoRemoteGuideUiState) -> Unit,
    remindedAtMs: Long,
    onClose: () -> Unit,
) {
    key(remindedAtMs) {
        TizenNoRemoteGuideScreen(state = uiState, onStateChange = onUiStateChange, onClose = onClose)
    }
}

/** Where the TV's own buttons are: one entry per place, each opened and closed by a tap. */
@Composable
fun GuideAccordion(items: List<GuideAccordionItemData>) {
    val state = remember { mutableStateOf(NoRemoteGuideUiState()) }
    Column {
        items.forEachIndexed { index, item ->
            if (index > 0) Spacer(Modifier.height(10.dp))
            GuideAccordionItem(
                item = item,
                expanded = item.section in state.value.expandedSections,
                onToggle = { state.value = state.value.toggled(item) },
                modifier = Modifier,
            )
        }
    }
}

/**
 * An expanded section is closed, a closed one opened; the result is a new state (un-merged from
 * app.dialog.ToggleSelectionAction case 0, a merged class whose other case is an ad SDK's).
 */
internal fun NoRemoteGuideUiState.toggled(item: GuideAccordionItemData) =
    NoRemoteGuideUiState(if (item.section in expandedSections) expandedSections - item.section else expandedSections + item.section)

/**
 * The guide's steps: 1. the first step; 2. open the TV's settings with its own buttons, marking the
 * places where this TV has them ([state] holds the marked places), then choose Allow.
 */
@Composable
fun NoRemoteGuideStepView(
    modifier: Modifier,
    state: NoRemoteGuideUiState,
    onStateChange: (NoRemoteGuideUiState) -> Unit,
) {
    Column(modifier) {
        GuideSurfaceContent()
        Spacer(Modifier.height(16.dp))
        Text("2. " + stringResource(R.string.tizen_no_remote_guide_step2_title), color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        Text("1) " + stringResource(R.string.tizen_no_remote_guide_step2_sub1), color = Color.White, fontSize = 14.sp)
        Spacer(Modifier.height(8.dp))
        Text(
            "* " + stringResource(R.string.tizen_no_remote_guide_step2_sub1_note),
            modifier = Modifier.padding(start = 10.dp),
            color = colorResource(R.color.color_99_FFFFFF),
            fontSize = 12.sp,
        )
        guideItems.forEach { item ->
            val marked = item.section in state.expandedSections
            Spacer(Modifier.height(10.dp))
            Row(
                Modifier.padding(start = 10.dp).fillMaxWidth().clickable { onStateChange(state.toggled(item)) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(
                    Modifier.size(14.dp).border(
                        if (marked) 4.dp else 1.dp,
                        if (marked) colorResource(R.color.color_F73563) else Color.White,
                        CircleShape,
                    ),
                )
                Spacer(Modifier.width(8.dp))
                Text(stringResource(item.titleRes), color = Color.White, fontSize = 14.sp)
            }
        }
        Spacer(Modifier.height(12.dp))
        Text(
            stringResource(R.string.tizen_no_remote_guide_manual_note),
            modifier = Modifier.padding(start = 10.dp),
            color = colorResource(R.color.color_99_FFFFFF),
            fontSize = 12.sp,
        )
        Spacer(Modifier.height(12.dp))
        Text("2) " + stringResource(R.string.tizen_no_remote_guide_step2_sub2), color = Color.White, fontSize = 14.sp)
    }
}
