/*
 * Serves as a composable lambda body with two layouts chosen by kind. Kind 0 places three
 * BoxWithContent boxes of remote keys into a ColumnScope. Every other kind composes step 2 of the
 * Tizen no-remote guide on an ActionModifier receiver. What first and second hold depends on kind:
 * for 0, a RemoteKeyHandler and RemoteCapabilities; otherwise, a NoRemoteGuideUiState and an
 * Int-to-Unit toggle. Each branch reads the changed bitmask, runs its body only when shouldExecute
 * allows, and otherwise skips to its group end.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui3



import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import colors.ColorResources
import com.dalvevan.lg.remote.R
import app.remote.controls.RemoteControlLayouts
import dispatch.RowCallbackLambda
import guide.Content
import app.ui.components.GuideAccordion
import guide.GuideTextRow
import guide.LabeledText
import app.input.RemoteCapabilities
import app.compose.functions.ActionModifier
import androidx.compose.foundation.layout.ColumnScope
import app.mirror.ui.NoRemoteGuideUiState
import app.mirror.ui.TizenNoRemoteGuide
import app.remote.control.RemoteKeyHandler
import resources.StringResources
import spacing.SpacerHelper
import app.util.SdkHelpers

/**
 * first and second are typed Any so one class can carry both branches' inputs. They are cast only
 * in the branch kind selects, so a mismatched pair throws ClassCastException at that cast.
 */
class RemoteGuideContent(
    val kind: Int,
    val first: Any,
    val second: Any
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (kind) {
            0 -> {
                val scope = receiver as ColumnScope
                val composer = composerArg as androidx.compose.runtime.Composer
                var changed = changedArg as Int
                // When neither scope bit under 0x6 is already set, the composer is asked. The
                // result is 4 if it reports the scope changed and 2 if not, so later checks see a
                // definite answer.
                if ((changed and 0x6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // The body runs whenever the bits under 0x13 differ from 0x12, for example 0x14
                // after a scope change. With exactly 0x12, the choice is left to the composer
                // together with the low bit.
                if (composer.shouldExecute((changed and 0x13) != 0x12, changed and 0x1)) {
                    val state = first as RemoteKeyHandler
                    val remotepairState = second as RemoteCapabilities
                    // The three boxes are composed in this fixed order, which sets their order in
                    // the column. Each lambda is remembered under its own constant key so it keeps
                    // its identity across recompositions. Each box also gets the scope's change
                    // bits (0xE).
                    RemoteControlLayouts.BoxWithContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(1661965618, true, RemoteSecondaryButtons(state, remotepairState, 2)),
                        composer,
                        changed and 0xE or 0x30
                    )
                    RemoteControlLayouts.BoxWithContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(1286553449, true, RemoteScreenLambda2(state, remotepairState, 0)),
                        composer,
                        changed and 0xE or 0x30
                    )
                    RemoteControlLayouts.BoxWithContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(775541290, true, ViewCallback(state, remotepairState, 1)),
                        composer,
                        changed and 0xE or 0x30
                    )
                } else {
                    // Leaves the three boxes as last composed.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val actionmodifier = receiver as ActionModifier
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = changedArg as Int
                // Same gate as kind 0, but under mask 0x11 and against 0x10, because no scope bits
                // were resolved here.
                if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 0x1)) {
                    // Step title with the badge "2." and zero or null styling values, so
                    // LabeledText's own choices govern under the given mask.
                    LabeledText(
                        number = "2.",
                        text = StringResources.stringResource(R.string.tizen_no_remote_guide_step2_title, composer),
                        modifier = null,
                        textColor = 0L,
                        badgeColor = 0L,
                        badgeTextColor = 0L,
                        fontFamily = null,
                        textSize = 0f,
                        composer = composer,
                        changed = 6,
                        mask = 0xFC
                    )
                    SpacerHelper.spacer(
                        composer,
                        androidx.compose.ui.Modifier.height(androidx.compose.ui.unit.Dp(12f))
                    )
                    GuideTextRow(
                        textStyleName = 1,
                        text = StringResources.stringResource(R.string.tizen_no_remote_guide_step2_sub1, composer),
                        modifier = null,
                        composer = composer,
                        changed = 6
                    )
                    SpacerHelper.spacer(
                        composer,
                        androidx.compose.ui.Modifier.height(androidx.compose.ui.unit.Dp(8f))
                    )
                    // Note line with a "*" badge, indented 10dp, using the same colour resource
                    // for text and badge, at text size 8.
                    LabeledText(
                        number = "*",
                        text = StringResources.stringResource(R.string.tizen_no_remote_guide_step2_sub1_note, composer),
                        modifier = androidx.compose.ui.Modifier.padding(start = androidx.compose.ui.unit.Dp(10f)),
                        textColor = ColorResources.colorResource(R.color.color_99_FFFFFF, composer),
                        badgeColor = ColorResources.colorResource(R.color.color_99_FFFFFF, composer),
                        badgeTextColor = SdkHelpers.packInt(12),
                        fontFamily = null,
                        textSize = 8f,
                        composer = composer,
                        changed = 12779910,
                        mask = 64
                    )
                    SpacerHelper.spacer(
                        composer,
                        androidx.compose.ui.Modifier.height(androidx.compose.ui.unit.Dp(10f))
                    )

                    // The replace group wraps the loop so the number of accordion items can change
                    // between compositions without disturbing the slots that follow.
                    composer.startReplaceGroup(412404745)
                    val items = TizenNoRemoteGuide.accordionItems
                    items.forEachIndexed { position, item ->
                        val state = first as NoRemoteGuideUiState
                        val expanded = item.id in state.expandedSections
                        val toggle = second as Function1<Int, Unit>
                        // The click callback is remembered in this item's slot. It is rebuilt only
                        // when the state, the item or the toggle changed, or when nothing is
                        // stored yet. Otherwise the earlier RowCallbackLambda is reused.
                        val key = composer.changedInstance(state) or composer.changedInstance(item) or composer.changed(toggle)
                        var callback = composer.rememberedValue()
                        if (key || callback == androidx.compose.runtime.Composer.Empty) {
                            callback = RowCallbackLambda(state, item, 1, toggle)
                            composer.updateRememberedValue(callback)
                        }
                        GuideAccordion.GuideAccordion(item, expanded, callback as Function0<Unit>, null, composer = composer, changed = 0)
                        // A 10dp spacer goes only between items. For example, three items get two
                        // spacers. The two branches use different group keys, so switching between
                        // them replaces the group.
                        if (position != items.lastIndex) {
                            composer.startReplaceGroup(-1467413624)
                            SpacerHelper.spacer(
                                composer,
                                androidx.compose.ui.Modifier.height(androidx.compose.ui.unit.Dp(10f))
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1467328095)
                            composer.endReplaceGroup()
                        }
                    }
                    composer.endReplaceGroup()

                    SpacerHelper.spacer(
                        composer,
                        androidx.compose.ui.Modifier.height(androidx.compose.ui.unit.Dp(12f))
                    )
                    // After the accordion comes Content indented 10dp, then the second sub-step
                    // text, each separated by 12dp spacers.
                    Content(
                        modifier = androidx.compose.ui.Modifier.padding(start = androidx.compose.ui.unit.Dp(10f)),
                        composer = composer,
                        changed = 6
                    )
                    SpacerHelper.spacer(
                        composer,
                        androidx.compose.ui.Modifier.height(androidx.compose.ui.unit.Dp(12f))
                    )
                    GuideTextRow(
                        textStyleName = 2,
                        text = StringResources.stringResource(R.string.tizen_no_remote_guide_step2_sub2, composer),
                        modifier = null,
                        composer = composer,
                        changed = 6
                    )
                } else {
                    // Leaves the guide step as last composed.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
