@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui3

import app.remote.controls.RemoteControlLayouts
import app.input.RemoteCapabilities
import androidx.compose.foundation.layout.ColumnScope
import app.remote.control.RemoteKeyHandler

/**
 * The constructor takes capabilities before handler, while the box lambdas below take handler
 * first. Keep the argument order when editing.
 */
class LabeledRowContent(
    val stepState: RemoteCapabilities,
    val rowState: RemoteKeyHandler
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any {
        val scope = receiver as ColumnScope
        val composer = composerArg as androidx.compose.runtime.Composer
        var changed = changedArg as Int
        // When the caller left bits 0x6 clear, scope is compared here: 4 if it changed, 2 if not.
        if ((changed and 0x6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        if (composer.shouldExecute((changed and 0x13) != 0x12, changed and 0x1)) {
            // The first and third boxes both use RemoteMenuButtonsContent and differ only by the
            // kind value, 6 and 0.
            RemoteControlLayouts.BoxWithContent(
                scope,
                androidx.compose.runtime.internal.rememberComposableLambda(1030899853, true, RemoteMenuButtonsContent(rowState, stepState, 6)),
                composer,
                changed and 0xE or 0x30
            )
            RemoteControlLayouts.BoxWithContent(
                scope,
                androidx.compose.runtime.internal.rememberComposableLambda(-186160970, true, HelpButtonsLambda(rowState, stepState, 0)),
                composer,
                changed and 0xE or 0x30
            )
            RemoteControlLayouts.BoxWithContent(
                scope,
                androidx.compose.runtime.internal.rememberComposableLambda(-427858283, true, RemoteMenuButtonsContent(rowState, stepState, 0)),
                composer,
                changed and 0xE or 0x30
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
