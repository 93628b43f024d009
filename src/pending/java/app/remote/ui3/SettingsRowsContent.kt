/*
 * Fills a row or a list for one of three uses, chosen by kind, and reads firstArg and secondArg
 * differently for each. For 0 and 1 the scope must be a MutableConnectionState and the arguments a
 * RemoteKeyHandler and a RemoteCapabilities; these branches run the same skip check as
 * IconRowsContent and emit three captioned buttons each. Any other kind reads a SettingsUiState
 * and a click callback, then lists the recommendations with dividers between them. Arguments of
 * the wrong type for the kind throw ClassCastException at the cast.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui3

import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.remote.control.RemoteKeyHandler
import app.settings.ui.SettingsUiState
import app.ads2.RecommendAppItem
import app.settings.ui.SettingsScreenKt
import app.lifecycle.MutableConnectionState
import app.remote.controls.RemoteControlLayouts

class SettingsRowsContent(
    val kind: Int,
    val firstArg: Any,
    val secondArg: Any,
) : (Any, Composer, Int) -> Unit {
    override fun invoke(
        scope: Any,
        composer: Composer,
        value: Int,
    ) {
        when (kind) {
            0 -> {
                val rowScope = scope as MutableConnectionState
                // Compose change flags: bits 1-3 track the scope, bit 0 forces execution.
                var dirty = value
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(rowScope)) 4 else 2
                }
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    // The arguments are cast only when the row actually runs, so a skipped pass
                    // never touches them.
                    val state = firstArg as RemoteKeyHandler
                    val handlers = secondArg as RemoteCapabilities
                    val flags = (dirty and 0xe) or 0x30
                    RemoteControlLayouts.CaptionsButton(rowScope, androidx.compose.runtime.internal.rememberComposableLambda(-1522633347, true, MenuButtonsLambda(state, handlers, 2)), composer, flags)
                    RemoteControlLayouts.CaptionsButton(rowScope, androidx.compose.runtime.internal.rememberComposableLambda(-1331721242, true, HelpButtonsLambda(state, handlers, 2)), composer, flags)
                    RemoteControlLayouts.CaptionsButton(rowScope, androidx.compose.runtime.internal.rememberComposableLambda(764114309, true, KeyStateContent(state, handlers, 3)), composer, flags)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val rowScope = scope as MutableConnectionState
                var dirty = value
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(rowScope)) 4 else 2
                }
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    val state = firstArg as RemoteKeyHandler
                    val handlers = secondArg as RemoteCapabilities
                    val flags = (dirty and 0xe) or 0x30
                    RemoteControlLayouts.CaptionsButton(rowScope, androidx.compose.runtime.internal.rememberComposableLambda(1812375507, true, RemoteButtonBarContent(state, handlers, 1)), composer, flags)
                    RemoteControlLayouts.CaptionsButton(rowScope, androidx.compose.runtime.internal.rememberComposableLambda(448029116, true, RemoteMenuButtonsContent(state, handlers, 1)), composer, flags)
                    RemoteControlLayouts.CaptionsButton(rowScope, androidx.compose.runtime.internal.rememberComposableLambda(105145307, true, PairContent(state, handlers, 3)), composer, flags)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // This branch never reads scope, so it makes no changed() check; the mask 0x11
                // keeps bits 0 and 4, and only 16 lets the composer skip.
                if (composer.shouldExecute((value and 0x11) != 16, value and 1)) {
                    val uiState = firstArg as SettingsUiState
                    // An empty list emits nothing, and three items give item, divider, item,
                    // divider, item.
                    uiState.recommendations.forEachIndexed { index, item ->
                        if (index > 0) {
                            // Separate group keys for the divider and no-divider cases keep the
                            // composer from confusing the two shapes when an item moves to or from
                            // index 0.
                            composer.startReplaceGroup(-276859537)
                            SettingsScreenKt.SettingsDivider(0, composer)
                        } else {
                            composer.startReplaceGroup(7301440)
                        }
                        composer.endReplaceGroup()
                        val onItemClick = secondArg as (RecommendAppItem) -> Unit
                        // The non-short-circuit or makes both changed() calls run every time,
                        // because each one records its value in a slot and skipping the second
                        // would misalign later slots.
                        val invalid = composer.changed(onItemClick) or composer.changed(item)
                        var onClick = composer.rememberedValue()
                        // The click lambda is rebuilt only when the callback or the item changes,
                        // or on the first run, when the slot still holds Composer.Empty.
                        if (invalid || onClick == Composer.Empty) {
                            onClick = { onItemClick(item) }
                            composer.updateRememberedValue(onClick)
                        }
                        SettingsScreenKt.SettingsAdTagRow(item, onClick as () -> Unit, composer, 0)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
