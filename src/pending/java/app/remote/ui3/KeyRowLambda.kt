@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui3

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.ColumnScope
import app.input.RemoteCapabilities
import app.remote.control.RemoteKeyHandler
import app.remote.controls.RemoteControlLayouts

/**
 * One Function3 serves several bodies chosen by kind. Kinds 0, 1 and any value outside 0..3 expect
 * (ColumnScope, Composer, Int); kinds 2 and 3 expect (Int, Composer, Int). Any other argument
 * types fail the casts with ClassCastException.
 */
class KeyRowLambda(val rowState: RemoteKeyHandler, val callbacks: RemoteCapabilities, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // When bits 2 and 4 (mask 6) are both clear, the caller gave no verdict on the
                // first argument. The composer is asked instead, recording 4 if it changed or 2 if
                // not.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                // The second flag is false only when bits 2 and 16 are set and bit 1 is clear. For
                // example, changed = 18 gives false, while changed = 19 or 20 gives true.
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    val keyContent = androidx.compose.runtime.internal.rememberComposableLambda(-1760776571, true, RemoteKeyButton(rowState, callbacks, 1, 0))
                    // Only the first argument's bits survive (mask 14), and 48 is added for the
                    // content argument. All four BoxWithContent calls in this branch share these
                    // flags.
                    val flags = (changed and 14) or 48
                    // Call order fixes the order the boxes are composed in. If they are reordered,
                    // each composableLambda key must move with its own content lambda.
                    RemoteControlLayouts.BoxWithContent(scope, keyContent, composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-2136188740, true, RemoteExitButtonsContent(rowState, callbacks, 0)), composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(1647766397, true, NavButtonsLambda(rowState, callbacks, 2, 0)), composer, flags)
                } else composer.skipToGroupEnd()
                return Unit
            }
            1 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    val keyContent = androidx.compose.runtime.internal.rememberComposableLambda(687965909, true, KeyedRowContent(rowState, callbacks, 4))
                    val flags = (changed and 14) or 48
                    RemoteControlLayouts.BoxWithContent(scope, keyContent, composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(312553740, true, NavButtonsLambda(rowState, callbacks, 4, 0)), composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-198458419, true, IndexedKeyLambda(rowState, callbacks, 6)), composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-709470578, true, CaseLambda(rowState, callbacks, 5)), composer, flags)
                } else composer.skipToGroupEnd()
                return Unit
            }
            2 -> {
                val paddingSpec = p1 as Int
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(paddingSpec)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    // Only 0 and 1 render anything. Every other value still opens and closes an
                    // empty Oooo0o0/Oooo000 pair under its own key, so each path calls the pair
                    // exactly once.
                    if (paddingSpec != 0) {
                        if (paddingSpec != 1) {
                            composer.startReplaceGroup(-76777596); composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1387951520)
                            renderTopBar(rowState, callbacks, composer, 0)
                            composer.endReplaceGroup()
                        }
                    } else {
                        composer.startReplaceGroup(-1387953312)
                        renderSaveButton(rowState, callbacks, composer, 0)
                        composer.endReplaceGroup()
                    }
                } else composer.skipToGroupEnd()
                return Unit
            }
            3 -> {
                val paddingSpec = p1 as Int
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(paddingSpec)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    // Same shape as kind 2: 0 renders the menu button, 1 renders the back button,
                    // and anything else yields an empty pair.
                    if (paddingSpec != 0) {
                        if (paddingSpec != 1) {
                            composer.startReplaceGroup(-1687904860); composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(2023759715)
                            renderBackButton(rowState, callbacks, composer, 0)
                            composer.endReplaceGroup()
                        }
                    } else {
                        composer.startReplaceGroup(2023757699)
                        renderMenuButton(rowState, callbacks, composer, 0)
                        composer.endReplaceGroup()
                    }
                } else composer.skipToGroupEnd()
                return Unit
            }
            else -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    val keyContent = androidx.compose.runtime.internal.rememberComposableLambda(-2145455406, true, KeyButtonLambda(rowState, callbacks, 7))
                    val flags = (changed and 14) or 48
                    RemoteControlLayouts.BoxWithContent(scope, keyContent, composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-572010181, true, RemoteKeyButtons(rowState, callbacks, 7, 0)), composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-999279910, true, RemoteExitButtonsContent(rowState, callbacks, 6)), composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1426549639, true, HelpButtonsLambda(rowState, callbacks, 5)), composer, flags)
                } else composer.skipToGroupEnd()
                return Unit
            }
        }
    }
}
