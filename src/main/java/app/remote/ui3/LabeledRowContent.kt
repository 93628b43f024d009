package app.remote.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.input.RemoteCapabilities
import app.remote.control.RemoteKeyHandler
import app.remote.controls.BoxWithContent

/** A column of three equal boxes of keys. */
class LabeledRowContent(
    val stepState: RemoteCapabilities,
    val rowState: RemoteKeyHandler
) : (Any?, Any?, Any?) -> Any? {

    // The first commit's body passes the Composer by hand, which Kotlin source can't; it stands
    // here as the composable lambda it was, and invoke hands it the caller's composer.
    private val body: @Composable ColumnScope.() -> Unit = {
        BoxWithContent { Compiled(1030899853, RemoteMenuButtonsContent(rowState, stepState, 6)) }
        BoxWithContent { Compiled(-186160970, HelpButtonsLambda(rowState, stepState, 0)) }
        BoxWithContent { Compiled(-427858283, RemoteMenuButtonsContent(rowState, stepState, 0)) }
    }

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any {
        (body as Any as ComposableLambda).invoke(receiver as ColumnScope, composerArg as Composer, changedArg as Int)
        return Unit
    }
}
