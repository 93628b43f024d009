package app.remote.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.input.RemoteCapabilities
import app.remote.control.RemoteKeyHandler
import app.remote.controls.BoxWithContent

/**
 * kind 0 and 1 each draw three buttons, and any other value draws four. All of them share the
 * scope and flags.
 */
class LabeledRowsContent(
    val state: RemoteKeyHandler,
    val handlers: RemoteCapabilities,
    val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {

    // The first commit's body passes the Composer by hand, which Kotlin source can't; it stands
    // here as the composable lambda it was, and invoke hands it the caller's composer. Its boxes
    // (named CaptionsButton in this renaming, ColumnContent in app/remote/ui's) are the column's
    // equal-height boxes, BoxWithContent.
    private val body: @Composable ColumnScope.() -> Unit = {
        when (kind) {
            0 -> {
                // Composition order gives each button its place, so reordering these calls
                // moves remembered state. Every call keeps its own key.
                BoxWithContent { RemoteKeyButton(state, handlers, 2) }
                BoxWithContent { Compiled(362111036, RemoteExitButtonsContent(state, handlers, 1)) }
                BoxWithContent { Compiled(-1502105795, NavButtonsLambda(state, handlers, 3)) }
            }
            1 -> {
                BoxWithContent { Compiled(-1417842627, KeyButtonLambda(state, handlers, 2)) }
                BoxWithContent { Compiled(1660063846, RemoteButtonBarContent(state, handlers, 3)) }
                BoxWithContent { Compiled(1418366533, RemoteMenuButtonsContent(state, handlers, 2)) }
            }
            else -> {
                BoxWithContent { KeyStateContent(state, handlers, 9) }
                BoxWithContent { RemoteKeyButton(state, handlers, 7) }
                BoxWithContent { Compiled(-1702118494, RemoteExitButtonsContent(state, handlers, 5)) }
                BoxWithContent { Compiled(-483838877, NavButtonsLambda(state, handlers, 8)) }
            }
        }
    }

    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        value: Int,
    ) {
        (body as Any as ComposableLambda).invoke(scope, composer, value)
    }
}
