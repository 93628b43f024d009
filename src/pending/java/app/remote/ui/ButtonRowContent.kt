/*
 * Builds the contents of remote key rows and button pages from one Function3 class, with caseIndex
 * choosing which body runs on each invoke. Every case casts its arguments to a receiver (a
 * KeyRowScope or a page Int), the Composer and a changed bitmask. It fills in the receiver's
 * change bits if the caller left them unset, then either emits content or skips the group. Cases
 * 0, 1 and the default build key rows from the shared actions and state, case 2 picks a page, and
 * all return LambdaResult.INSTANCE.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui

import androidx.compose.runtime.Composer
import com.dalvevan.lg.remote.R
import app.remote.spec.RemoteController
import app.input.RemoteCapabilities
import app.input.RemoteKey
import kotlin.jvm.functions.Function3
import layout.KeyRowScope
import app.remote.ui3.ControlPanel
import results.LambdaResult

/**
 * actions and state go unchanged into every row or page built here; caseIndex is fixed at
 * construction, so one instance always produces the same layout.
 */
class ButtonRowContent(
    @JvmField val actions: RemoteController,
    @JvmField val state: RemoteCapabilities,
    @JvmField val caseIndex: Int
) : Function3 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (caseIndex) {
            0 -> {
                val scope = p1 as KeyRowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // When both scope bits under mask 6 are 0 the caller did not report the scope's
                // state, so the composer is asked and 4 (changed) or 2 (same) is recorded.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // Runs the body unless the force bit 1 is clear, the scope is marked same and bit
                // 16 is set: changed 16 with an unchanged scope becomes 18, and 18 and 19 is 18,
                // so the group is skipped; a changed scope gives 20, and 20 and 19 is 16, so it
                // runs.
                if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                    val roles = state
                    val service = actions
                    // Keeps only the scope bits (mask 14) and adds the fixed 432, so both key
                    // calls receive identical flags; changed 4 gives 436.
                    val flags = changed and 14 or 432
                    drawCrownBody(
                        scope,
                        RemoteKey.PLAY,
                        R.drawable.icon_remote_apple_play,
                        service,
                        roles,
                        composer,
                        flags
                    )
                    drawCrownBody(
                        scope,
                        RemoteKey.PAUSE,
                        R.drawable.icon_remote_apple_pause,
                        service,
                        roles,
                        composer,
                        flags
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return LambdaResult.INSTANCE
            }

            1 -> {
                val scope = p1 as KeyRowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                    val roles = state
                    val service = actions
                    val flags = changed and 14
                    // Adding 48 sets bits 16 and 32 over the scope bits, and this one rowFlags
                    // value is shared by all three KeyRow calls; changed 2 gives 50.
                    val rowFlags = flags or 48
                    // Each row's content lambda is remembered under its own fixed key, so the same
                    // instance is reused on recomposition instead of being rebuilt.
                    ControlPanel.KeyRow(scope, androidx.compose.runtime.internal.rememberComposableLambda(838375798, true, ButtonRowContentAction(service, roles, 3)), composer, rowFlags)
                    ControlPanel.KeyRow(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(-525970593, true, ButtonRowContentAction2(service, roles, 5, 0.toByte())),
                        composer,
                        rowFlags
                    )
                    ControlPanel.KeyRow(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(-868854402, true, ButtonRowContentAction3(service, roles, 4)),
                        composer,
                        rowFlags
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return LambdaResult.INSTANCE
            }

            2 -> {
                val index = p1 as Int
                val composer = p2 as Composer
                var changed = p3 as Int
                if (changed and 6 == 0) {
                    // Here the receiver is the page number, so the change check compares the Int
                    // index rather than a scope.
                    changed = changed or if (composer.changed(index)) 4 else 2
                }
                if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                    // the page index selects which button page is composed
                    if (index != 0) {
                        // Any index other than 0 or 1 opens and closes an empty replace group, so
                        // an out-of-range page composes nothing.
                        if (index != 1) {
                            composer.startReplaceGroup(-1759361096)
                            composer.endReplaceGroup()
                        } else {
                            // Each page sits in a replace group with its own key, so switching
                            // between pages 0 and 1 replaces the old page's content instead of
                            // reusing its slots.
                            composer.startReplaceGroup(1882907533)
                            RemoteButtonsContent.SecondPage(
                                actions,
                                state,
                                composer,
                                0
                            )
                            composer.endReplaceGroup()
                        }
                    } else {
                        composer.startReplaceGroup(1882905709)
                        RemoteButtonsContent.FirstPage(
                            actions,
                            state,
                            composer,
                            0
                        )
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return LambdaResult.INSTANCE
            }

            else -> {
                val scope = p1 as KeyRowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                    val roles = state
                    val service = actions
                    val flags = changed and 14
                    val rowFlags = flags or 48
                    // Covers every caseIndex other than 0, 1 and 2, building three rows like case
                    // 1 but with other action classes and numbers.
                    ControlPanel.KeyRow(scope, androidx.compose.runtime.internal.rememberComposableLambda(748128442, true, ButtonRowContentAction(service, roles, 0)), composer, rowFlags)
                    ControlPanel.KeyRow(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(1586525475, true, ButtonRowContentAction4(service, roles, 0)),
                        composer,
                        rowFlags
                    )
                    ControlPanel.KeyRow(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(-1414022974, true, ButtonRowContentAction5(service, roles, 2)),
                        composer,
                        rowFlags
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return LambdaResult.INSTANCE
            }
        }
    }
}
