/*
 * Provides two key-row layouts from one Function3, chosen by caseIndex. Case 0 places the back and
 * live TV keys into a KeyRowScope through drawCrownBody. Any other value builds three KeyRow
 * entries whose contents are remembered lambdas over the shared actions and state. Both paths fill
 * in the scope's change bits when unset, skip the group when nothing relevant changed, and yield
 * LambdaResult.INSTANCE.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui

import androidx.compose.runtime.Composer
import com.dalvevan.lg.remote.R
import app.remote.spec.RemoteController
import app.input.RemoteCapabilities
import app.input.RemoteKey
import kotlin.jvm.functions.Function3
import layout.KeyRowScope
import app.remote.ui3.ControlPanel
import results.LambdaResult

class IconKeyRowContent(
    @JvmField val actions: RemoteController,
    @JvmField val state: RemoteCapabilities,
    @JvmField val caseIndex: Int
) : Function3 {
    /**
     * The when is the function's value, so each branch ends with LambdaResult.INSTANCE as its
     * result rather than a return.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (caseIndex) {
        0 -> {
            val scope = p1 as KeyRowScope
            val composer = p2 as Composer
            var changed = p3 as Int
            if (changed and 6 == 0) {
                changed = changed or if (composer.changed(scope)) 4 else 2
            }
            if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                val roles = state
                val service = actions
                // Both keys share these flags: the scope bits under mask 14 plus the fixed 432, so
                // changed 2 gives 434.
                val flags = changed and 14 or 432
                drawCrownBody(
                    scope,
                    RemoteKey.BACK,
                    R.drawable.icon_remote_apple_back,
                    service,
                    roles,
                    composer,
                    flags
                )
                drawCrownBody(
                    scope,
                    RemoteKey.LIVE_TV,
                    R.drawable.icon_remote_apple_tv,
                    service,
                    roles,
                    composer,
                    flags
                )
            } else {
                composer.skipToGroupEnd()
            }
            LambdaResult.INSTANCE
        }

        else -> {
            val scope = p1 as KeyRowScope
            val composer = p2 as Composer
            var changed = p3 as Int
            if (changed and 6 == 0) {
                changed = changed or if (composer.changed(scope)) 4 else 2
            }
            if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                val roles = state
                val service = actions
                val flags = changed and 14
                // rowFlags adds 48 to the scope bits; changed 4 yields 52 for each of the three
                // rows.
                val rowFlags = flags or 48
                ControlPanel.KeyRow(scope, androidx.compose.runtime.internal.rememberComposableLambda(-217608344, true, IconKeyRowContentAction(service, roles, 0)), composer, rowFlags)
                ControlPanel.KeyRow(
                    scope,
                    androidx.compose.runtime.internal.rememberComposableLambda(856630175, true, IconKeyRowCellAction(service, roles, 1)),
                    composer,
                    rowFlags
                )
                ControlPanel.KeyRow(
                    scope,
                    androidx.compose.runtime.internal.rememberComposableLambda(2074909792, true, IconKeyRowGroupAction(service, roles, 0, 0.toByte())),
                    composer,
                    rowFlags
                )
            } else {
                // Skipping keeps the three rows emitted by the last composition in place.
                composer.skipToGroupEnd()
            }
            LambdaResult.INSTANCE
        }
    }
}
