@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui3

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.ColumnScope
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.remote.control.RemoteKeyHandler
import app.remote.controls.RemoteControlLayouts
import com.dalvevan.lg.remote.R

/** Content of icon key rows: the back / TV row, or a row of three boxed key groups. */
class IconKeyRowContent(
    private val keyState: RemoteKeyHandler,
    private val keyCallback: RemoteCapabilities,
    private val switchIndex: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        when (switchIndex) {
            0 -> {
                val keyWidth = p1
                val changed = p2
                val flags = p3
                var mask = flags
                // Bits 6 clear means the caller passed no change state for the scope, so it is
                // compared here: 4 marks it changed, 2 unchanged.
                if (flags and 6 == 0) {
                    mask = flags or if (changed.changed(keyWidth)) 4 else 2
                }
                // Skipping is allowed only when the masked bits equal 18. Example: flags 16 with
                // an unchanged scope give mask 18 and may skip; flags 0 with a changed scope give
                // 4 and always draw.
                if (changed.shouldExecute(mask and 19 != 18, mask and 1)) {
                    // mask and 14 forwards only the scope's change bits; the remaining bits come
                    // from 432. Both keys get the same flags.
                    CrownedTopEdge.CrownedTopEdgeBox(
                        p1 = keyWidth,
                        mKey = RemoteKey.BACK,
                        i = R.drawable.icon_remote_apple_back,
                        remoteKeyHandler = keyState,
                        callback = keyCallback,
                        composer = changed,
                        changed = mask and 14 or 432,
                    )
                    CrownedTopEdge.CrownedTopEdgeBox(
                        p1 = keyWidth,
                        mKey = RemoteKey.LIVE_TV,
                        i = R.drawable.icon_remote_apple_tv,
                        remoteKeyHandler = keyState,
                        callback = keyCallback,
                        composer = changed,
                        changed = mask and 14 or 432,
                    )
                } else {
                    changed.skipCurrentGroup()
                }
            }

            else -> {
                val keyWidth = p1
                val changed = p2
                val flags = p3
                var mask = flags
                if (flags and 6 == 0) {
                    mask = flags or if (changed.changed(keyWidth)) 4 else 2
                }
                if (changed.shouldExecute(mask and 19 != 18, mask and 1)) {
                    // Any switchIndex other than 0 lands here.
                    val composableLambda = androidx.compose.runtime.internal.rememberComposableLambda(composer = changed, true, key = -217608344)
                    // All three boxes share these flags: the scope's change bits plus 48.
                    val changed2 = mask and 14 or 48
                    RemoteControlLayouts.BoxWithContent(keyWidth, composableLambda, changed, changed2)
                    val composableLambda2 = androidx.compose.runtime.internal.rememberComposableLambda(composer = changed, true, key = 856630175)
                    RemoteControlLayouts.BoxWithContent(keyWidth, composableLambda2, changed, changed2)
                    val composableLambda3 = androidx.compose.runtime.internal.rememberComposableLambda(composer = changed, true, key = 2074909792)
                    RemoteControlLayouts.BoxWithContent(keyWidth, composableLambda3, changed, changed2)
                } else {
                    changed.skipCurrentGroup()
                }
            }
        }
    }
}
