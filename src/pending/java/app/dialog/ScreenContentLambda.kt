/*
 * Supplies three composable content blocks as Function3 lambdas, picked by kind. Kind 0 lays out
 * step 2 of the no-remote guide: titles, notes, a row for each selectable option, a hint card and
 * a second numbered step. Kind 1 shows the terms-of-use and privacy-policy rows with a divider
 * between them. Any other kind renders a ShellContent block inside a column scope. The meaning of
 * primary and secondary depends on kind, and invoke casts them to match.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.dialog



import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import dramerex.o00O0Oo_2
import app.colors.ResourceColors
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import app.guide.GuideHints
import app.guide.GuideOption
import app.guide.GuideOptionRow
import app.guide.GuideSteps
import app.guide.GuideTexts
import kotlin.Unit
import app.remote.shell.ShellContent
import app.remote.shell.ShellSlots
import app.remote.state.ColumnContentScope
import app.remote.state.ListUtils
import app.remote.state.Spacing
import app.resources.ResourceText
import app.settings.SettingsItems
import com.dalvevan.lg.remote.R

/**
 * Kind 0 expects a NoRemoteGuideUiState and a selection Function1; kind 1 expects two Function0
 * click handlers; any other kind expects a ShellContent and ShellSlots.
 */
class ScreenContentLambda(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * p2 is the composer and p3 the changed bits. Only the last branch reads p1, as the column
     * scope.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val intValue = p3 as Int
                // Masking with 0x11 and comparing to 16 decides whether the body may be skipped.
                // For example, p3 0 gives 0, which is not 16, so the guide is composed.
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    GuideTexts.PrefixedText("2.", ResourceText.load(R.string.tizen_no_remote_guide_step2_title, composer), null, 0L, 0L, 0L, null, 0.0f, composer, 6, 252)
                    val modifier = androidx.compose.ui.Modifier
                    val f = 12.0f
                    Spacing.space(composer, modifier.height(androidx.compose.ui.unit.Dp(f)))
                    GuideSteps.NumberedStep(1, ResourceText.load(R.string.tizen_no_remote_guide_step2_sub1, composer), null, composer, 6)
                    val f1 = 8.0f
                    Spacing.space(composer, modifier.height(androidx.compose.ui.unit.Dp(f1)))
                    val note = ResourceText.load(R.string.tizen_no_remote_guide_step2_sub1_note, composer)
                    val color = ResourceColors.load(R.color.color_99_FFFFFF, composer)
                    val othersColor = ResourceColors.load(R.color.color_99_FFFFFF, composer)
                    val fontSize = o00O0Oo_2.OooOOO(12)
                    val f2 = 10.0f
                    GuideTexts.PrefixedText("*", note, modifier.padding(start = androidx.compose.ui.unit.Dp(f2)), color, othersColor, fontSize, null, f1, composer, 12779910, 64)
                    Spacing.space(composer, modifier.height(androidx.compose.ui.unit.Dp(f2)))
                    // The replace group wraps the option loop, so the number of rows can change
                    // between compositions.
                    composer.startReplaceGroup(412404745)
                    val options = NoRemoteGuide.guideOptions
                    val iterator = options.iterator()
                    var index = 0
                    while (iterator.hasNext()) {
                        val current = index
                        val next = iterator.next()
                        index = current + 1
                        // current only goes negative once index passes Int.MAX_VALUE, and this
                        // reports that overflow instead of using a wrong index.
                        if (current < 0) {
                            ListUtils.throwIndexOverflow()
                            throw NullPointerException()
                        }
                        val option = next as GuideOption
                        val state = primary as NoRemoteGuideUiState
                        val selection = state.selected.contains(option.id)
                        // The handler is rebuilt when the state, the option or the selection
                        // callback changes, or when nothing has been remembered yet.
                        val changed = composer.changedInstance(state) or composer.changedInstance(option)
                        val onSelect = secondary as Function1<*, *>
                        val anyChanged = changed or composer.changed(onSelect)
                        // Reuse the remembered click handler unless one of its inputs changed
                        var onClick = composer.rememberedValue()
                        if (anyChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                            onClick = OptionClickLambda(state, option, 0, onSelect)
                            composer.updateRememberedValue(onClick)
                        }
                        GuideOptionRow.OptionRow(option, selection, onClick as Function0<*>, null, composer, 0)
                        // A spacer goes only between rows. With three options, indices 0 and 1 get
                        // a spacer and index 2 gets an empty group under a different key.
                        if (current != ListUtils.lastIndex(options)) {
                            composer.startReplaceGroup(-1467413624)
                            Spacing.space(composer, modifier.height(androidx.compose.ui.unit.Dp(f2)))
                        } else {
                            composer.startReplaceGroup(-1467328095)
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                    Spacing.space(composer, modifier.height(androidx.compose.ui.unit.Dp(f)))
                    GuideHints.HintCard(modifier.padding(start = androidx.compose.ui.unit.Dp(f2)), composer, 6)
                    Spacing.space(composer, modifier.height(androidx.compose.ui.unit.Dp(f)))
                    val text5 = ResourceText.load(R.string.tizen_no_remote_guide_step2_sub2, composer)
                    GuideSteps.NumberedStep(2, text5, null, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // The two rows open the terms of use and the privacy policy through the handlers
            // stored in primary and secondary.
            1 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    SettingsItems.SettingsRow(
                        R.drawable.icon_terms_of_use,
                        R.string.terms_of_use,
                        primary as Function0<*>,
                        composer,
                        0
                    )
                    SettingsItems.RowDivider(0, composer)
                    SettingsItems.SettingsRow(
                        R.drawable.icon_privacy_policy,
                        R.string.privacy_policy,
                        secondary as Function0<*>,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val scope = p1 as ColumnContentScope
                val composer = p2 as androidx.compose.runtime.Composer
                var intValue = p3 as Int
                // When bits 6 are empty, the caller did not say whether the scope changed, so it
                // is checked here: 4 if it changed, 2 if not.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if (composer.changed(scope)) 4 else 2)
                }
                // With a changed scope, for example p3 4, masking by 0x13 gives 0, which is not
                // 18, so the block is rendered.
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    val state = primary as ShellContent
                    val block = state.content
                    // Only the scope bits (mask 0xe) are passed on to render.
                    val flags = intValue and 0xe
                    val layout = state.layoutConfig
                    block.render(scope, secondary as ShellSlots, layout, composer, flags)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }

        return Unit.INSTANCE
    }
}
