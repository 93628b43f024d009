package app.remote.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.remote.control.RemoteKeyHandler
import app.remote.controls.BoxWithContent
import app.remote.controls.KeyedButton
import app.remote.ui3.CrownedTopEdge.CrownedTopEdgeBox
import com.dalvevan.lg.remote.R

/** Key row content: play / pause icons, labeled key rows, or the key picked by a row index. */
class LabeledKeyRowContent(
    private val keyState: RemoteKeyHandler,
    private val keyCallback: RemoteCapabilities,
    private val switchIndex: Int,
) : Function3<Any?, Composer, Int, Unit> {

    // The first commit's bodies pass the Composer by hand, which Kotlin source can't; they stand
    // here as the composable lambdas they were, and invoke hands them the caller's composer.
    // Branches 0, 1 and the default expect a ColumnScope; branch 2 expects an Int.
    private val rows: @Composable ColumnScope.() -> Unit = {
        when (switchIndex) {
            0 -> {
                CrownedTopEdgeBox(RemoteKey.PLAY, R.drawable.icon_remote_apple_play, keyState, keyCallback)
                CrownedTopEdgeBox(RemoteKey.PAUSE, R.drawable.icon_remote_apple_pause, keyState, keyCallback)
            }

            1 -> {
                // The boxes' own lambdas are not in the first commit: each holds the labeled key
                // the row's name gives, shown when the TV's layout has it.
                BoxWithContent { KeyedButton(RemoteKey.GUIDE, "GUIDE", R.drawable.icon_remote_universal_guide, keyState, keyCallback) }
                BoxWithContent { KeyedButton(RemoteKey.LIST, "LIST", R.drawable.icon_remote_universal_channel_list, keyState, keyCallback) }
                BoxWithContent { KeyedButton(RemoteKey.LIVE_TV, "LIVE TV", R.drawable.icon_remote_universal_livetv, keyState, keyCallback) }
            }

            else -> {
                // The default branch uses the same three-box layout as branch 1, with the
                // keyboard key first.
                BoxWithContent { Compiled(748128442, KeyButtonLambda(keyState, keyCallback, 0)) }
                BoxWithContent { KeyedButton(RemoteKey.SEARCH, "SEARCH", R.drawable.icon_remote_universal_search, keyState, keyCallback) }
                BoxWithContent { KeyedButton(RemoteKey.SETTINGS, "SETTINGS", R.drawable.icon_remote_universal_setting, keyState, keyCallback) }
            }
        }
    }

    private val byIndex: @Composable (Int) -> Unit = { rowIndex ->
        // Any index other than 0 or 1 draws no button.
        if (rowIndex != 0) {
            if (rowIndex == 1) renderRefreshButton(keyState, keyCallback)
        } else {
            renderEditButton(keyState, keyCallback)
        }
    }

    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        val body: Any = if (switchIndex == 2) byIndex else rows
        (body as ComposableLambda).invoke(p1, p2, p3)
    }
}
