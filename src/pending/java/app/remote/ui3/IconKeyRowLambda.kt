@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui3

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.ColumnScope
import app.input.RemoteCapabilities
import app.remote.control.RemoteKeyHandler
import app.remote.controls.RemoteControlLayouts

class IconKeyRowLambda(val rowState: RemoteKeyHandler, val callbacks: RemoteCapabilities, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The casts run before the kind check, so every kind must be called with (ColumnScope,
        // Composer, Int), or a ClassCastException is thrown.
        val scope = p1 as ColumnScope
        val composer = p2 as Composer
        var changed = p3 as Int
        when (kind) {
            0 -> {
                // If neither bit 2 nor bit 4 is set, the composer is asked whether the scope
                // changed: 4 means it changed, 2 means it did not.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    val keyContent = androidx.compose.runtime.internal.rememberComposableLambda(-1349519373, true, CaseLambda(rowState, callbacks, 4))
                    // Keeps the scope bits (mask 14) and adds 48 for the content argument. The
                    // same flags go to all four boxes.
                    val flags = (changed and 14) or 48
                    RemoteControlLayouts.BoxWithContent(scope, keyContent, composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(1165512988, true, IconSlotLambda(rowState, callbacks, 3)), composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1249927685, true, HelpButtonsLambda(rowState, callbacks, 3)), composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(629598938, true, IndexedKeyLambda(rowState, callbacks, 4)), composer, flags)
                } else composer.skipToGroupEnd()
                return Unit
            }
            else -> {
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    val keyContent = androidx.compose.runtime.internal.rememberComposableLambda(508367385, true, NavButtonsLambda(rowState, callbacks, 1, 0))
                    val flags = (changed and 14) or 48
                    RemoteControlLayouts.BoxWithContent(scope, keyContent, composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(1113355970, true, RemoteKeyContent(rowState, callbacks, 0)), composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(679392289, true, RemoteKeyButtons(rowState, callbacks, 0, 0)), composer, flags)
                    RemoteControlLayouts.BoxWithContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(245428608, true, KeyedRowContent(rowState, callbacks, 0)), composer, flags)
                } else composer.skipToGroupEnd()
                return Unit
            }
        }
    }
}
