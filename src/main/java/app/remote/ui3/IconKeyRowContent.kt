package app.remote.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.remote.control.RemoteKeyHandler
import app.remote.controls.BoxWithContent
import app.remote.controls.KeypadButton
import app.remote.ui3.CrownedTopEdge.CrownedTopEdgeBox
import com.dalvevan.lg.remote.R

/** Content of icon key rows: the back / TV row, or a row of three boxed key groups. */
class IconKeyRowContent(
    private val keyState: RemoteKeyHandler,
    private val keyCallback: RemoteCapabilities,
    private val switchIndex: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {

    // The first commit's body passes the Composer by hand, which Kotlin source can't; it stands
    // here as the composable lambda it was, and invoke hands it the caller's composer.
    private val body: @Composable ColumnScope.() -> Unit = {
        when (switchIndex) {
            0 -> {
                CrownedTopEdgeBox(RemoteKey.BACK, R.drawable.icon_remote_apple_back, keyState, keyCallback)
                CrownedTopEdgeBox(RemoteKey.LIVE_TV, R.drawable.icon_remote_apple_tv, keyState, keyCallback)
            }

            else -> {
                // The three boxes' own lambdas are not in the first commit: each holds the icon
                // key the row's name gives, shown when the TV's layout has it.
                BoxWithContent { KeypadButton(RemoteKey.MENU, R.drawable.icon_remote_universal_menu, keyState, keyCallback) }
                BoxWithContent { KeypadButton(RemoteKey.HOME, R.drawable.icon_remote_universal_home, keyState, keyCallback) }
                BoxWithContent { KeypadButton(RemoteKey.MUTE, R.drawable.icon_remote_universal_mute, keyState, keyCallback) }
            }
        }
    }

    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        (body as Any as ComposableLambda).invoke(p1, p2, p3)
    }
}
