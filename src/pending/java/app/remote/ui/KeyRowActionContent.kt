/*
 * Builds the content of keyed remote-control rows as a Compose three-argument lambda whose
 * behaviour is chosen by `selector`. Selectors 0, 1 and the fallback take a KeyRowScope and lay
 * out fixed column cells through ControlPanel.ColumnContent, each wrapping a remembered lambda
 * built from the shared controller and capabilities. Selectors 2 and 3 instead take an Int index
 * and call one RemoteKeyRow function per index. Every branch first settles the change flags for
 * its first argument, then either emits content or skips to the group end so that the previous
 * output is reused.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import app.input.RemoteCapabilities
import app.remote.spec.RemoteController
import app.remote.state.KeyRowScope
import app.remote.ui3.ControlPanel

// Labeled key rows (selectors 0 and 1), icon key row (other selectors) and,
// for selectors 2 and 3, the row shown for a given index (0 or 1).
class KeyRowActionContent(
    val state: RemoteController,
    val callback: RemoteCapabilities,
    val selector: Int,
) : Function3 {
    /**
     * The three arguments are the row's first parameter (a KeyRowScope or an Int index, depending
     * on selector), the active Composer and the caller's change flags, so the casts throw
     * ClassCastException if the instance is paired with the wrong kind of caller; the result is
     * always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (selector) {
            0 -> {
                val scope = p1 as KeyRowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // When the caller left the scope's state undecided (bits 1–2 both zero), it is
                // resolved here, for example flags 0 become 4 if the scope differs from the last
                // composition and 2 if it is the same.
                if (changed and 6 == 0) changed = changed or if (composer.changed(scope)) 4 else 2
                // Only the masked value 18 (scope unchanged and no force bit) asks to skip; flags
                // 4 give 4 and 19 = 4, which is not 18, so shouldExecute gets true, while bit 0 is
                // passed through as the force request.
                if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                    val controller = state
                    val capabilities = callback
                    // `(changed and 14)` forwards the scope's 3-bit state unchanged, and `or 48`
                    // marks the second argument, the remembered lambda, as static so the column
                    // does not treat it as a changed input; the integer key keeps the same lambda
                    // instance across recompositions.
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1760776571, true, LabeledKeyLambda(controller, capabilities, 1, 0.toByte())), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-2136188740, true, KeyCellLambda(controller, capabilities, 0)), composer, (changed and 14) or 48)
                    // The three columns are emitted in call order, so reordering these calls
                    // reorders the row and also changes which remembered slot each lambda
                    // occupies.
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(1647766397, true, NumberLambda(controller, capabilities, 2)), composer, (changed and 14) or 48)
                } else composer.skipToGroupEnd()
            }
            1 -> {
                val scope = p1 as KeyRowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if (changed and 6 == 0) changed = changed or if (composer.changed(scope)) 4 else 2
                if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                    val controller = state
                    val capabilities = callback
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(687965909, true, SearchLambda(controller, capabilities, 4)), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(312553740, true, NumberLambda(controller, capabilities, 4)), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-198458419, true, KeySlotLambda(controller, capabilities, 6)), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-709470578, true, HomeLambda(controller, capabilities, 5)), composer, (changed and 14) or 48)
                } else composer.skipToGroupEnd()
            }
            2 -> {
                val index = p1 as Int
                val composer = p2 as Composer
                var changed = p3 as Int
                // Here the index itself is compared, so moving from row 0 to row 1 marks the input
                // as changed and forces the branch to run again.
                if (changed and 6 == 0) changed = changed or if (composer.changed(index)) 4 else 2
                if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                    val controller = state
                    val capabilities = callback
                    // Index 0 selects the first row, index 1 the second, and any other value,
                    // including negatives, falls through to an empty group.
                    if (index != 0) {
                        if (index != 1) {
                            // An empty replace group still gets started and ended, so the slot
                            // table keeps the same shape for out-of-range indices as for real
                            // ones.
                            composer.startReplaceGroup(-76777596)
                            composer.endReplaceGroup()
                        } else {
                            // Each row sits in its own replace group with a distinct key, so
                            // switching indices discards the old row's remembered state instead of
                            // reusing it for the new one.
                            composer.startReplaceGroup(-1387951520)
                            // The trailing 0 passes no known change state, so the row function
                            // decides for itself whether controller and capabilities changed.
                            RemoteKeyRow.secondRow(controller, capabilities, composer, 0)
                            composer.endReplaceGroup()
                        }
                    } else {
                        composer.startReplaceGroup(-1387953312)
                        RemoteKeyRow.firstRow(controller, capabilities, composer, 0)
                        composer.endReplaceGroup()
                    }
                } else composer.skipToGroupEnd()
            }
            3 -> {
                val index = p1 as Int
                val composer = p2 as Composer
                var changed = p3 as Int
                if (changed and 6 == 0) changed = changed or if (composer.changed(index)) 4 else 2
                if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                    val controller = state
                    val capabilities = callback
                    if (index != 0) {
                        if (index != 1) {
                            composer.startReplaceGroup(-1687904860)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(2023759715)
                            // Selector 3 mirrors selector 2 with the third and fourth rows: index
                            // 0 maps to thirdRow and index 1 maps to fourthRow.
                            RemoteKeyRow.fourthRow(controller, capabilities, composer, 0)
                            composer.endReplaceGroup()
                        }
                    } else {
                        composer.startReplaceGroup(2023757699)
                        RemoteKeyRow.thirdRow(controller, capabilities, composer, 0)
                        composer.endReplaceGroup()
                    }
                } else composer.skipToGroupEnd()
            }
            else -> {
                val scope = p1 as KeyRowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if (changed and 6 == 0) changed = changed or if (composer.changed(scope)) 4 else 2
                if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                    val controller = state
                    val capabilities = callback
                    // The fallback branch, used for any selector other than 0 through 3, emits
                    // four columns with the same flag handling as selectors 0 and 1.
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-2145455406, true, KeyTileLambda(controller, capabilities, 7)), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-572010181, true, NavLambda(controller, capabilities, 7, 0.toByte())), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-999279910, true, KeyCellLambda(controller, capabilities, 6)), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1426549639, true, IconKeyLambda(controller, capabilities, 5)), composer, (changed and 14) or 48)
                } else composer.skipToGroupEnd()
            }
        }
        // Compose ignores the value returned here, so Unit is returned whether the content was
        // emitted or skipped.
        return Unit
    }
}
