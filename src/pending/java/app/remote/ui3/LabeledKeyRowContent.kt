@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui3

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.ColumnScope
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.remote.control.RemoteKeyHandler
import app.remote.controls.RemoteControlLayouts
import com.dalvevan.lg.remote.R

/** Key row content: play / pause icons, labeled key rows, or the key picked by a row index. */
class LabeledKeyRowContent(
    private val keyState: RemoteKeyHandler,
    private val keyCallback: RemoteCapabilities,
    private val switchIndex: Int,
) : Function3<Any?, Composer, Int, Unit> {

    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        when (switchIndex) {
            0 -> {
                // Branches 0, 1 and the default expect a ColumnScope in p1; branch 2 expects an
                // Int. Passing the other type throws ClassCastException.
                val keyHeight = p1 as ColumnScope
                val changed = p2
                val flags = p3
                var mask = flags
                // With bits 6 clear the scope is compared here; 4 marks it changed, 2 unchanged.
                if (flags and 6 == 0) {
                    mask = flags or if (changed.changed(keyHeight)) 4 else 2
                }
                // Same rule as the other rows: masked bits equal to 18 allow skipping, e.g. flags
                // 16 with an unchanged scope.
                if (changed.shouldExecute(mask and 19 != 18, mask and 1)) {
                    // mask and 14 forwards the scope's change bits; 432 supplies the rest, the
                    // same for PLAY and PAUSE.
                    CrownedTopEdge.CrownedTopEdgeBox(
                        p1 = keyHeight,
                        mKey = RemoteKey.PLAY,
                        i = R.drawable.icon_remote_apple_play,
                        remoteKeyHandler = keyState,
                        callback = keyCallback,
                        composer = changed,
                        changed = mask and 14 or 432,
                    )
                    CrownedTopEdge.CrownedTopEdgeBox(
                        p1 = keyHeight,
                        mKey = RemoteKey.PAUSE,
                        i = R.drawable.icon_remote_apple_pause,
                        remoteKeyHandler = keyState,
                        callback = keyCallback,
                        composer = changed,
                        changed = mask and 14 or 432,
                    )
                } else {
                    changed.skipCurrentGroup()
                }
            }

            1 -> {
                val keyHeight = p1 as ColumnScope
                val changed = p2
                val flags = p3
                var mask = flags
                if (flags and 6 == 0) {
                    mask = flags or if (changed.changed(keyHeight)) 4 else 2
                }
                if (changed.shouldExecute(mask and 19 != 18, mask and 1)) {
                    val composableLambda = androidx.compose.runtime.internal.rememberComposableLambda(composer = changed, true, key = 838375798)
                    // Every box in this row gets the scope's change bits plus 48.
                    val changed2 = mask and 14 or 48
                    RemoteControlLayouts.BoxWithContent(keyHeight, composableLambda, changed, changed2)
                    val composableLambda2 = androidx.compose.runtime.internal.rememberComposableLambda(composer = changed, true, key = -525970593)
                    RemoteControlLayouts.BoxWithContent(keyHeight, composableLambda2, changed, changed2)
                    val composableLambda3 = androidx.compose.runtime.internal.rememberComposableLambda(composer = changed, true, key = -868854402)
                    RemoteControlLayouts.BoxWithContent(keyHeight, composableLambda3, changed, changed2)
                } else {
                    changed.skipCurrentGroup()
                }
            }

            2 -> {
                val rowIndex = p1 as Int
                val changed = p2
                val flags = p3
                var mask = flags
                if (flags and 6 == 0) {
                    // The index is compared by value; a different index sets 4 so the branch runs
                    // again.
                    mask = flags or if (changed.changed(rowIndex)) 4 else 2
                }
                if (changed.shouldExecute(mask and 19 != 18, mask and 1)) {
                    // Each index has its own replaceable group key, so moving between edit,
                    // refresh and nothing replaces the emitted content instead of reusing it.
                    if (rowIndex != 0) {
                        if (rowIndex != 1) {
                            // Any index other than 0 or 1, negatives included, emits an empty
                            // group and draws no button.
                            changed.startReplaceableGroup(-1759361096)
                            changed.endReplaceableGroup()
                        } else {
                            changed.startReplaceableGroup(1882907533)
                            renderRefreshButton(keyState, keyCallback, changed, 0)
                            changed.endReplaceableGroup()
                        }
                    } else {
                        changed.startReplaceableGroup(1882905709)
                        renderEditButton(keyState, keyCallback, changed, 0)
                        changed.endReplaceableGroup()
                    }
                } else {
                    changed.skipCurrentGroup()
                }
            }

            else -> {
                val keyHeight = p1 as ColumnScope
                val changed = p2
                val flags = p3
                var mask = flags
                if (flags and 6 == 0) {
                    mask = flags or if (changed.changed(keyHeight)) 4 else 2
                }
                if (changed.shouldExecute(mask and 19 != 18, mask and 1)) {
                    // The default branch uses the same three-box layout as branch 1, with
                    // different content in each box.
                    val keyButtonLambda = KeyButtonLambda(keyState, keyCallback, 0)
                    val composableLambda2 = androidx.compose.runtime.internal.rememberComposableLambda(composer = changed, true, key = 748128442)
                    // Shared by all three boxes, as in branch 1.
                    val changed2 = mask and 14 or 48
                    RemoteControlLayouts.BoxWithContent(keyHeight, composableLambda2, changed, changed2)
                    val composableLambda3 = androidx.compose.runtime.internal.rememberComposableLambda(composer = changed, true, key = 1586525475)
                    RemoteControlLayouts.BoxWithContent(keyHeight, composableLambda3, changed, changed2)
                    val composableLambda4 = androidx.compose.runtime.internal.rememberComposableLambda(composer = changed, true, key = -1414022974)
                    RemoteControlLayouts.BoxWithContent(keyHeight, composableLambda4, changed, changed2)
                } else {
                    changed.skipCurrentGroup()
                }
            }
        }
    }
}
