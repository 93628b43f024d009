/*
 * Supplies three kinds of composable content chosen by index: two four-column key layouts for a
 * KeyRowScope and a per-item row chooser keyed by an integer. The column branches wrap content
 * classes, built from the stored controller and capabilities, in remembered composable lambdas and
 * hand them to ControlPanel.ColumnContent with shared flags. The integer branch maps item 0 and 1
 * to the primary and secondary key rows and emits an empty group otherwise. In every branch the
 * incoming change flags decide whether to run the body or skip to the group end.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui

import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.remote.spec.RemoteController
import app.remote.state.KeyRowScope
import app.remote.ui3.ControlPanel
import kotlin.Unit
import kotlin.jvm.functions.Function3

class KeyRowSection(
    val settingsState: RemoteController,
    val platform: RemoteCapabilities,
    val index: Int
) : Function3 {

    /**
     * Takes capabilities before controller and always sets index 2, so instances built this way
     * run the last branch.
     */
    constructor(platform: RemoteCapabilities, settingsState: RemoteController) : this(settingsState, platform, 2)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            0 -> {
                val scope = p1 as KeyRowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // Unknown scope bits (both zero) are resolved by comparing the scope with its
                // remembered value: 4 for changed, 2 for same.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }

                // With the scope unchanged (2) and bit 4 set, masking by 0x13 gives 18 and no
                // parameter change is reported; bit 0 is passed to the composer separately.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val controller = settingsState
                    val capabilities = platform
                    val firstContent = androidx.compose.runtime.internal.rememberComposableLambda(-927607678, true, RemoteButtonsContent(controller, capabilities, 2))
                    // Keeps the scope bits 1 to 3 and adds 0x30 for the content slot; changed = 18
                    // becomes 2 or 48 = 50.
                    val rowChanged = changed and 0xe or 0x30
                    ControlPanel.ColumnContent(scope, firstContent, composer, rowChanged)
                    ControlPanel.ColumnContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(-1800244757, true, RemoteKeyContent(controller, capabilities, 2, 0.toByte())),
                        composer,
                        rowChanged
                    )
                    ControlPanel.ColumnContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(1445350538, true, UniversalPrimaryKeysLambda(controller, capabilities, 3)),
                        composer,
                        rowChanged
                    )
                    ControlPanel.ColumnContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(395978537, true, RemoteKeyboardLambda(controller, capabilities, 1)),
                        composer,
                        rowChanged
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val keyIndex = p1 as Int
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // Here the flags track the item index instead of a scope, using the same
                    // encoding of 4 for changed and 2 for same.
                    changed = changed or if (composer.changed(keyIndex)) 4 else 2
                }

                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val controller = settingsState
                    val capabilities = platform
                    // Each case opens a replace group with its own key, so switching an item
                    // between primary, secondary and none replaces the old content rather than
                    // reusing its slots.
                    when (keyIndex) {
                        0 -> {
                            composer.startReplaceGroup(1988140655)
                            RemoteKeyRow.PrimaryRow(controller, capabilities, composer, 0)
                            composer.endReplaceGroup()
                        }

                        1 -> {
                            composer.startReplaceGroup(1988142543)
                            RemoteKeyRow.SecondaryRow(controller, capabilities, composer, 0)
                            composer.endReplaceGroup()
                        }

                        else -> {
                            // Indices other than 0 and 1 still open and close a group, giving them
                            // an empty but distinct slot.
                            composer.startReplaceGroup(1502926136)
                            composer.endReplaceGroup()
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val scope = p1 as KeyRowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }

                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val capabilities = platform
                    val controller = settingsState
                    // This branch uses a RemoteKeyboardLambda constructor that takes capabilities
                    // first and no index, unlike the other branches.
                    val firstContent = androidx.compose.runtime.internal.rememberComposableLambda(803725063, true, RemoteKeyboardLambda(capabilities, controller))
                    val rowChanged = changed and 0xe or 0x30
                    ControlPanel.ColumnContent(scope, firstContent, composer, rowChanged)
                    ControlPanel.ColumnContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(-1959080514, true, UniversalNavKeysLambda(controller, capabilities, 6)),
                        composer,
                        rowChanged
                    )
                    ControlPanel.ColumnContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(1975427071, true, UniversalMediaKeysLambda(controller, capabilities, 7)),
                        composer,
                        rowChanged
                    )
                    ControlPanel.ColumnContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(1614967360, true, RemoteKeyButtons(controller, capabilities, 0)),
                        composer,
                        rowChanged
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
