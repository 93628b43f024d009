package app.remote.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.input.RemoteCapabilities
import app.remote.control.RemoteKeyHandler
import app.remote.controls.BoxWithContent

/** kind 0 and any other value each draw four equal boxes of keys in the column. */
class IconKeyRowLambda(val rowState: RemoteKeyHandler, val callbacks: RemoteCapabilities, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    // The first commit's body passes the Composer by hand, which Kotlin source can't; it stands
    // here as the composable lambda it was, and invoke hands it the caller's composer.
    private val body: @Composable ColumnScope.() -> Unit = {
        when (kind) {
            0 -> {
                BoxWithContent { CaseLambda(rowState, callbacks, 4) }
                BoxWithContent { IconSlotLambda(rowState, callbacks, 3) }
                BoxWithContent { Compiled(-1249927685, HelpButtonsLambda(rowState, callbacks, 3)) }
                BoxWithContent { IndexedKeyLambda(rowState, callbacks, 4) }
            }
            else -> {
                BoxWithContent { Compiled(508367385, NavButtonsLambda(rowState, callbacks, 1, 0)) }
                BoxWithContent { RemoteKeyContent(rowState, callbacks, 0) }
                BoxWithContent { Compiled(679392289, RemoteKeyButtons(rowState, callbacks, 0, 0)) }
                BoxWithContent { KeyedRowContent(rowState, callbacks, 0) }
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        (body as Any as ComposableLambda).invoke(p1 as ColumnScope, p2 as Composer, p3 as Int)
        return Unit
    }
}
