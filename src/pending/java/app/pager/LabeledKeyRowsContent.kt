@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.pager

import app.remote.control.RemoteKeyHandler
import app.input.RemoteCapabilities
import androidx.compose.foundation.layout.ColumnScope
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
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(
        scope: ColumnScope,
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
            val firstCell = androidx.compose.runtime.internal.rememberComposableLambda(933822872, true, KeyRowsFirstCell(capabilities, onClick, keyHandler))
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
                androidx.compose.runtime.internal.rememberComposableLambda(-737241585, true, KeyRowsSecondCell(capabilities, onClick, keyHandler)),
                composer,
                cellChanged
            )
            // Without text input this cell still takes its place but stays empty.
            RemoteControlLayouts.BoxWithContent(
                scope,
                androidx.compose.runtime.internal.rememberComposableLambda(-89014128, true, KeyboardOrAppsLambda(capabilities, onClick, keyHandler, 0)),
                composer,
                cellChanged
            )
            RemoteControlLayouts.BoxWithContent(
                scope,
                androidx.compose.runtime.internal.rememberComposableLambda(559213329, true, KeyRowsLastCell(capabilities, onClick, keyHandler)),
                composer,
                cellChanged
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
