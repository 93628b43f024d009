@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui3

import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.remote.control.RemoteKeyHandler
import app.remote.controls.RemoteControlLayouts
import app.lifecycle.MutableConnectionState

/**
 * kind 0 and 1 each draw three buttons, and any other value draws four. All of them share the
 * scope and flags.
 */
class LabeledRowsContent(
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
                // When bits 1-2 are zero the caller gave no verdict, so the scope is compared
                // here. That sets 4 if it changed and 2 if not.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                // The group is skipped when this returns false. Its second argument is false only
                // for bits 1 and 4 set with bit 0 clear, as for 0x12.
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    // Keeps scope bits 1-3 and adds 0x30 for the next argument's slot, so 0x04
                    // becomes 0x34.
                    val flags = (dirty and 0xe) or 0x30
                    // Composition order gives each button its place, so reordering these calls
                    // moves remembered state. Every call keeps its own key.
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(-294480827, true, RemoteKeyButton(state, handlers, 2)), composer, flags)
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(362111036, true, RemoteExitButtonsContent(state, handlers, 1)), composer, flags)
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1502105795, true, NavButtonsLambda(state, handlers, 3)), composer, flags)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    val flags = (dirty and 0xe) or 0x30
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1417842627, true, KeyButtonLambda(state, handlers, 2)), composer, flags)
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(1660063846, true, RemoteButtonBarContent(state, handlers, 3)), composer, flags)
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(1418366533, true, RemoteMenuButtonsContent(state, handlers, 2)), composer, flags)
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
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(300330666, true, KeyStateContent(state, handlers, 9)), composer, flags)
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(1374569185, true, RemoteKeyButton(state, handlers, 7)), composer, flags)
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1702118494, true, RemoteExitButtonsContent(state, handlers, 5)), composer, flags)
                    RemoteControlLayouts.CaptionsButton(scope, androidx.compose.runtime.internal.rememberComposableLambda(-483838877, true, NavButtonsLambda(state, handlers, 8)), composer, flags)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
