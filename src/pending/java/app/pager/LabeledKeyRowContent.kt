@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.pager

import app.remote.control.RemoteKeyHandler
import app.input.RemoteCapabilities
import androidx.compose.foundation.layout.ColumnScope
import app.remote.controls.RemoteControlLayouts
import app.remote.ui2.MultiCaseLambda
import androidx.compose.runtime.Composer

/**
 * A row of three cells. The first two receive onClick, and only the third receives onLongClick.
 */
class LabeledKeyRowContent(
    val capabilities: RemoteCapabilities,
    val onClick: () -> Unit,
    val keyHandler: RemoteKeyHandler,
    val onLongClick: () -> Unit
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(
        rowScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        var changedFlags = changed
        // When the caller gives no stability bits for rowScope, they are computed here: 4 means
        // changed, 2 means the same.
        if ((changedFlags and 6) == 0) {
            changedFlags = changedFlags or if (composer.changed(rowScope)) 4 else 2
        }
        if (!composer.shouldExecute((changedFlags and 0x13) != 18, changedFlags and 1)) {
            composer.skipToGroupEnd()
            return
        }
        val firstCell = androidx.compose.runtime.internal.rememberComposableLambda(1094015294, true, KeyRowLeadingCell(capabilities, onClick, keyHandler))
        // Keeps the scope's change bits (0xe) and always adds 0x30 for every cell call.
        val cellChanged = changedFlags and 0xe or 0x30

        // The order of the three BoxWithContent calls sets both the cell order and their slot
        // positions.
        RemoteControlLayouts.BoxWithContent(rowScope, firstCell, composer, cellChanged)
        val secondCell = androidx.compose.runtime.internal.rememberComposableLambda(-788462347, true, KeyRowMiddleCell(capabilities, onClick, keyHandler))

        RemoteControlLayouts.BoxWithContent(rowScope, secondCell, composer, cellChanged)
        val thirdCell = androidx.compose.runtime.internal.rememberComposableLambda(-730480074, true, MultiCaseLambda(3, capabilities, onLongClick))

        RemoteControlLayouts.BoxWithContent(rowScope, thirdCell, composer, cellChanged)
    }

}
