/*
 * Emits one row of captioned buttons into a MutableConnectionState scope, choosing the set by
 * kind: two buttons for 0, four for 1, three for any other value. On each pass it first decides
 * whether the scope changed. It then either calls RemoteControlLayouts.CaptionsButton once per
 * button, wrapping each content object in a remembered composable lambda, or tells the composer to
 * skip the whole group.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui3

import androidx.compose.runtime.Composer
import app.dispatch5.TaskInvoker
import app.input.RemoteCapabilities
import app.remote.control.RemoteKeyHandler
import app.remote.controls.RemoteControlLayouts
import app.lifecycle.MutableConnectionState

class IconRowsContent(
    val state: RemoteKeyHandler,
    val handlers: RemoteCapabilities,
    val kind: Int,
) : (MutableConnectionState, Composer, Int) -> Unit {
    override fun invoke(
        scope: MutableConnectionState,
        composer: Composer,
        value: Int,
    ) {
        // Compose change flags: bits 1-3 track the scope, bit 0 forces execution.
        var dirty = value
        when (kind) {
            0 -> {
                // Zero in bits 1-2 means the caller gave no verdict on the scope, so the composer
                // is asked: 4 if it changed since the last run, 2 if not.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                // Masking with 0x13 keeps bits 0, 1 and 4, and only 18 lets the composer skip; for
                // example, value 0x10 with an unchanged scope gives dirty 0x12, so the first
                // argument is false.
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    // Keeps the scope's bits 1-3 for each CaptionsButton's first argument and ORs
                    // in 0x30 for the second, so all buttons in the row get the same flags.
                    val flags = (dirty and 0xe) or 0x30
                    // Call order matters: each remembered lambda is found by its integer key and
                    // slot position, so inserting or reordering buttons shifts the state of the
                    // buttons after it.
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1741254540, true, RemoteButtonBarContent(state, handlers, 2)), composer, flags)
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(-494129891, true, TaskInvoker(2, state)), composer, flags)
                } else {
                    // Skipping must consume the whole group so the slot table stays aligned with
                    // the calls above.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    val flags = (dirty and 0xe) or 0x30
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(1884149436, true, RemoteButtonBarContent(state, handlers, 6)), composer, flags)
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1729722907, true, RemoteMenuButtonsContent(state, handlers, 5)), composer, flags)
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(389328068, true, PairContent(state, handlers, 8)), composer, flags)
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1786588253, true, MenuButtonsLambda(state, handlers, 7)), composer, flags)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    val flags = (dirty and 0xe) or 0x30
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1890848593, true, RemoteKeyContent(state, handlers, 1)), composer, flags)
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1884690138, true, RemoteKeyButtons(state, handlers, 1)), composer, flags)
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(953864103, true, RemoteSecondaryButtons(state, handlers, 1)), composer, flags)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
