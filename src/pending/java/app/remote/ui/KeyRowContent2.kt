/*
 * Fills a KeyRowScope with four ControlPanel columns of remote key content, picking one of two
 * fixed column sets by index. Each column wraps a content class built from the same controller and
 * capabilities in a remembered composable lambda, so the lambda instance survives recomposition
 * under its fixed key. The caller's change flags decide whether the columns are emitted again or
 * the previous output is kept through skipToGroupEnd.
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

/**
 * index 0 selects the toolbar, search and labeled-key columns; any other value selects the
 * key-button, button-content, key-content and universal primary-key columns.
 */
class KeyRowContent2(
    val settingsState: RemoteController,
    val platform: RemoteCapabilities,
    val index: Int
) : Function3 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as KeyRowScope
        val composer = p2 as Composer
        var changed = p3 as Int
        when (index) {
            0 -> {
                // When the scope's two flag bits are both zero its state is unknown, so it is
                // compared with the remembered value: 4 marks it different, 2 marks it the same.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }

                // Mask 0x13 keeps bit 0 plus the scope and next-slot bits; 18 means scope
                // unchanged (2) plus 16, in which case no parameter change is reported and
                // skipping becomes possible.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val controller = settingsState
                    val capabilities = platform
                    val firstContent = androidx.compose.runtime.internal.rememberComposableLambda(-1349519373, true, ToolbarButtonsLambda(controller, capabilities, 4))
                    // Only the scope's bits (0xe) are passed on, plus a constant 0x30 for the
                    // content argument; for example changed = 22 gives 6 or 48 = 54, shared by all
                    // four columns.
                    val rowChanged = changed and 0xe or 0x30
                    ControlPanel.ColumnContent(scope, firstContent, composer, rowChanged)
                    ControlPanel.ColumnContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(1165512988, true, RemoteSearchButtonsLambda(controller, capabilities, 3)),
                        composer,
                        rowChanged
                    )
                    ControlPanel.ColumnContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(-1249927685, true, LabeledKeyContent(controller, capabilities, 3)),
                        composer,
                        rowChanged
                    )
                    ControlPanel.ColumnContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(629598938, true, LabeledKeyTrailingContent(controller, capabilities, 4)),
                        composer,
                        rowChanged
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Same flag handling as the first branch; only the four content classes and their
                // group keys differ.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }

                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val controller = settingsState
                    val capabilities = platform
                    val firstContent = androidx.compose.runtime.internal.rememberComposableLambda(508367385, true, RemoteKeyButtons(controller, capabilities, 1))
                    val rowChanged = changed and 0xe or 0x30
                    ControlPanel.ColumnContent(scope, firstContent, composer, rowChanged)
                    ControlPanel.ColumnContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(1113355970, true, RemoteButtonsContent(controller, capabilities, 0)),
                        composer,
                        rowChanged
                    )
                    ControlPanel.ColumnContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(679392289, true, RemoteKeyContent(controller, capabilities, 0, 0.toByte())),
                        composer,
                        rowChanged
                    )
                    ControlPanel.ColumnContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(245428608, true, UniversalPrimaryKeysLambda(controller, capabilities, 0)),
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
