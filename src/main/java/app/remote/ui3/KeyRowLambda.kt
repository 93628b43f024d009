package app.remote.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.ColumnScope
import app.input.RemoteCapabilities
import app.remote.control.RemoteKeyHandler
import app.remote.controls.BoxWithContent

/**
 * One Function3 serves several bodies chosen by kind. Kinds 0, 1 and any value outside 0..3 expect
 * (ColumnScope, Composer, Int); kinds 2 and 3 expect (Int, Composer, Int). Any other argument
 * types fail the casts with ClassCastException.
 */
class KeyRowLambda(val rowState: RemoteKeyHandler, val callbacks: RemoteCapabilities, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    // The first commit's bodies pass the Composer by hand, which Kotlin source can't; they stand
    // here as the composable lambdas they were, and invoke hands them the caller's composer.
    private val rows: @Composable ColumnScope.() -> Unit = {
        when (kind) {
            0 -> {
                // Call order fixes the order the boxes are composed in. If they are reordered,
                // each composableLambda key must move with its own content lambda.
                BoxWithContent { RemoteKeyButton(rowState, callbacks, 1, 0) }
                BoxWithContent { Compiled(-2136188740, RemoteExitButtonsContent(rowState, callbacks, 0)) }
                BoxWithContent { Compiled(1647766397, NavButtonsLambda(rowState, callbacks, 2, 0)) }
            }
            1 -> {
                BoxWithContent { KeyedRowContent(rowState, callbacks, 4) }
                BoxWithContent { Compiled(312553740, NavButtonsLambda(rowState, callbacks, 4, 0)) }
                BoxWithContent { IndexedKeyLambda(rowState, callbacks, 6) }
                BoxWithContent { CaseLambda(rowState, callbacks, 5) }
            }
            else -> {
                BoxWithContent { Compiled(-2145455406, KeyButtonLambda(rowState, callbacks, 7)) }
                BoxWithContent { Compiled(-572010181, RemoteKeyButtons(rowState, callbacks, 7, 0)) }
                BoxWithContent { Compiled(-999279910, RemoteExitButtonsContent(rowState, callbacks, 6)) }
                BoxWithContent { Compiled(-1426549639, HelpButtonsLambda(rowState, callbacks, 5)) }
            }
        }
    }

    private val byIndex: @Composable (Int) -> Unit = { paddingSpec ->
        if (kind == 2) {
            // Only 0 and 1 render anything.
            if (paddingSpec != 0) {
                if (paddingSpec == 1) renderTopBar(rowState, callbacks)
            } else {
                renderSaveButton(rowState, callbacks)
            }
        } else {
            // Same shape as kind 2: 0 renders the menu button, 1 renders the back button.
            if (paddingSpec != 0) {
                if (paddingSpec == 1) renderBackButton(rowState, callbacks)
            } else {
                renderMenuButton(rowState, callbacks)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val body: Any = if (kind == 2 || kind == 3) byIndex else rows
        return (body as ComposableLambda).invoke(p1, p2 as Composer, p3 as Int)
    }
}
