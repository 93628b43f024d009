/*
 * Runs one three-argument composable body, chosen at construction by caseIndex. Cases 0, 1 and 2
 * draw key cells inside a RowScope; every other index draws the support settings group inside a
 * ColumnScope. In the key-row cases, firstArg holds the capabilities and secondArg the key
 * handler; the settings case reads two click callbacks from the same fields. Each call receives
 * the scope, the Composer and a change bitmask, decides whether it may skip, and otherwise emits
 * cells whose content lambdas are remembered.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.input.RemoteKey
import app.remote.control.RemoteKeyHandler
import app.remote.controls.BoxWithContent
import app.settings.ui.SettingsDivider
import app.settings.ui.SettingsImageButton
import com.dalvevan.lg.remote.R

// Composable bodies for the remote key rows and the support settings group, selected by caseIndex.
class RemoteLambda : Function3<Any?, Any?, Any?, Any?> {
    val caseIndex: Int
    val firstArg: Any?
    val secondArg: Any?

    constructor(caseIndex: Int, firstArg: Any?, secondArg: Any?) {
        // The settings case expects both arguments to be () -> Unit callbacks: contact-us first,
        // troubleshoot second.
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Stores caps in firstArg and handler in secondArg, which is where cases 0 to 2 look for them,
     * even though the parameters come in the other order.
     */
    constructor(handler: RemoteKeyHandler, caps: RemoteCapabilities, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.secondArg = handler
        this.firstArg = caps
    }

    /**
     * Always yields Unit; an argument of the wrong type makes one of the casts throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // Bits 6 describe the scope argument. When they are 0, the composer is asked, and
                // 4 (changed) or 2 (unchanged) is recorded.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // Skipping is offered only when changed and 19 equals 18, meaning scope unchanged,
                // bit 16 set and bit 1 clear. For example, 18 lets the composer skip, while 20
                // (scope changed) runs the body.
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    val caps = firstArg as RemoteCapabilities
                    val volume = caps.volume
                    val handler = secondArg as RemoteKeyHandler
                    // The volume-down cell needs both the volume capability and support for that
                    // key.
                    if (volume && caps.supportsKey(RemoteKey.VOLUME_DOWN)) {
                        // The present and absent branches use different group keys, so the
                        // composer can tell which one ran before; the empty group keeps the
                        // structure when the cell is hidden.
                        composer.startReplaceGroup(-2123037079)
                        // Only the scope's bits (mask 14) are passed on, with the fixed bits 48
                        // added.
                        BoxWithContent(
                            scope,
                            androidx.compose.runtime.internal.rememberComposableLambda(-1569166486, true, HandlerLambda(handler, 0)),
                            composer,
                            (changed and 14) or 48,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-2122825659)
                        composer.endReplaceGroup()
                    }
                    // Volume up is tested on its own, so either volume cell can appear without the
                    // other.
                    if (caps.volume && caps.supportsKey(RemoteKey.VOLUME_UP)) {
                        composer.startReplaceGroup(-2122747539)
                        BoxWithContent(
                            scope,
                            androidx.compose.runtime.internal.rememberComposableLambda(-289150239, true, HandlerContentLambda(handler, 1)),
                            composer,
                            (changed and 14) or 48,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-2122539963)
                        composer.endReplaceGroup()
                    }
                } else {
                    // Nothing changed and skipping is allowed, so the previous output is kept.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    val handler = secondArg as RemoteKeyHandler
                    val caps = firstArg as RemoteCapabilities
                    // Each cell's content lambda is remembered under its own fixed key, so the
                    // same instance is reused across recompositions.
                    val firstKey = androidx.compose.runtime.internal.rememberComposableLambda(2004899562, true, KeyRowLambda(handler, caps, 5))
                    val slotChanged = (changed and 14) or 48
                    BoxWithContent(scope, firstKey, composer, slotChanged)
                    BoxWithContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(787838739, true, KeyRowContentLambda(handler, caps, 3, 0.toByte())),
                        composer,
                        slotChanged,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    val handler = secondArg as RemoteKeyHandler
                    val caps = firstArg as RemoteCapabilities
                    // Three cells, in this order: IconKeyLambda, IconKeyContentLambda and
                    // KeyCellLambda, each given the handler, caps and its own index.
                    val firstKey = androidx.compose.runtime.internal.rememberComposableLambda(997862229, true, IconKeyLambda(handler, caps, 9))
                    val slotChanged = (changed and 14) or 48
                    BoxWithContent(scope, firstKey, composer, slotChanged)
                    BoxWithContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(-1284788930, true, IconKeyContentLambda(handler, caps, 7)),
                        composer,
                        slotChanged,
                    )
                    BoxWithContent(
                        scope,
                        androidx.compose.runtime.internal.rememberComposableLambda(1973167965, true, KeyCellLambda(handler, caps, 10)),
                        composer,
                        slotChanged,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // The column scope is only cast and never used, so it plays no part in the skip
                // test.
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Mask 17 checks only bits 16 and 1, so skipping is offered whenever bit 16 is set
                // and bit 1 is clear.
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    // firstArg is the contact-us click callback and secondArg the troubleshoot
                    // one, separated by a divider.
                    SettingsImageButton(
                        R.drawable.icon_contact_us,
                        R.string.contact_us,
                        firstArg as () -> Unit,
                        composer,
                        0,
                    )
                    SettingsDivider(0, composer)
                    SettingsImageButton(
                        R.drawable.icon_troubleshoot,
                        R.string.trouble_shoot,
                        secondArg as () -> Unit,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
}
