@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.pager

import app.remote.control.RemoteKeyHandler
import app.input.RemoteCapabilities
import app.compose.ComposableLambdas
import app.compose.functions.ButtonScope
import app.remote.controls.RemoteControlLayouts
import androidx.compose.runtime.Composer

/**
 * A row of four cells. The third cell is KeyboardOrAppsLambda in mode 0, which shows the keyboard
 * button only when capabilities.textInput is true.
 */
class LabeledKeyRowsContent(
    val capabilities: RemoteCapabilities,
    val onClick: () -> Unit,
    val keyHandler: RemoteKeyHandler
) : (ButtonScope, Composer, Int) -> Unit {

    override fun invoke(
        scope: ButtonScope,
        composer: Composer,
        changed: Int
    ) {
        var changedRef = changed
        // When the caller gives no stability bits for scope, they are computed here: 4 means
        // changed, 2 means the same.
        if ((changedRef and 0x6) == 0) {
            changedRef = changedRef or if (composer.changed(scope)) 4 else 2
        }
        if (composer.shouldExecute((changedRef and 0x13) != 0x12, changedRef and 1)) {
            val firstCell = ComposableLambdas.composableLambda(933822872, KeyRowsFirstCell(capabilities, onClick, keyHandler), composer)
            // All four cells share the same flags: the scope's bits (0xE) plus 0x30.
            val cellChanged = changedRef and 0xE or 0x30
            RemoteControlLayouts.BoxWithContent(
                scope,
                firstCell,
                composer,
                cellChanged
            )
            RemoteControlLayouts.BoxWithContent(
                scope,
                ComposableLambdas.composableLambda(-737241585, KeyRowsSecondCell(capabilities, onClick, keyHandler), composer),
                composer,
                cellChanged
            )
            // Without text input this cell still takes its place but stays empty.
            RemoteControlLayouts.BoxWithContent(
                scope,
                ComposableLambdas.composableLambda(-89014128, KeyboardOrAppsLambda(capabilities, onClick, keyHandler, 0), composer),
                composer,
                cellChanged
            )
            RemoteControlLayouts.BoxWithContent(
                scope,
                ComposableLambdas.composableLambda(559213329, KeyRowsLastCell(capabilities, onClick, keyHandler), composer),
                composer,
                cellChanged
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
