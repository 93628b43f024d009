/*
 * A Function2 whose kind selects one of three unrelated behaviours. Kind 0 lays out RemoteUiLayout
 * with a remembered RemoteMenuKeys child, and kind 1 renders ControlPanel.PanelContent with two
 * stored composable lambdas. Any other kind parses a zip extended-timestamp extra: it reads from a
 * reader held in first and writes up to three times into the Ref holders in second, third and
 * fourth. The Any? fields are reinterpreted per kind, so callers must supply the matching types.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui

import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.remote.spec.ButtonBar
import app.remote.spec.RemoteController
import app.remote.state.RemoteLayoutState
import app.remote.ui2.RemoteUiLayout
import app.remote.ui3.ControlPanel
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.internal.ComposableLambda
import kotlin.jvm.functions.Function2
import java.io.IOException

class SwitchLambda(
    val first: Any?,
    val second: Any?,
    val kind: Int,
    val third: Any?,
    val fourth: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind to 1, storing the two lambdas in first and second and the controller and
     * capabilities in third and fourth.
     */
    constructor(
        controller: RemoteController,
        capabilities: RemoteCapabilities,
        actionCallback: ComposableLambda,
        actionCallback2: ComposableLambda,
        i: Int,
    ) : this(
        actionCallback,
        actionCallback2,
        1,
        controller,
        capabilities
    )

    override fun invoke(value1: Any?, value2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = value1 as Composer
                val changed = value2 as Int
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    val content = androidx.compose.runtime.internal.rememberComposableLambda(1909641382, true, RemoteMenuKeys(third as RemoteController, fourth as RemoteCapabilities, 4))
                    RemoteUiLayout(
                        first as RemoteLayoutState,
                        second as ButtonBar,
                        third as RemoteController,
                        fourth as RemoteCapabilities,
                        content,
                        composer,
                        24576
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = value1 as Composer
                value2 as Int
                // Flags derive from the constant 3457, not from value2.
                val i = androidx.compose.runtime.updateChangedFlags(3457)
                val content = first as ComposableLambda
                val content1 = second as ComposableLambda
                ControlPanel.PanelContent(
                    third as RemoteController,
                    fourth as RemoteCapabilities,
                    content,
                    content1,
                    composer,
                    i
                )
            }
            else -> {
                // In this branch the arguments are an extra-field header ID and the extra's data
                // size, not a Composer.
                val headerId = value1 as Int
                val dataSize = value2 as Long
                // 21589 (0x5455) is the zip extended timestamp extra field.
                if (headerId == 21589) {
                    // l counts the required bytes, starting at 1 for the flags byte.
                    var l = 1L
                    if (dataSize < 1) {
                        throw IOException(
                            "bad zip: extended timestamp extra too short"
                        )
                    }
                    val reader = first as oO00oO0o.OooOooO_2
                    val flags = reader.readByte()
                    // Bits 0, 1 and 2 of the flags byte mark modification, access and creation
                    // times as present.
                    val hasModTime = flags.toInt() and 1 == 1
                    val hasAccessTime = flags.toInt() and 2 == 2
                    val hasCreateTime = flags.toInt() and 4 == 4
                    if (hasModTime) {
                        // A modification time raises l to 5 (flags byte plus 4), and access and
                        // creation each add 4. For example, flags 7 give 13 and flags 6 give 9.
                        l = 5L
                    }
                    if (hasAccessTime) {
                        l += 4
                    }
                    if (hasCreateTime) {
                        l += 4
                    }
                    // The whole size is checked before any field is read, so a short extra throws
                    // with no holder updated.
                    if (dataSize < l) {
                        throw IOException(
                            "bad zip: extended timestamp extra too short"
                        )
                    }
                    // Fields are read in fixed order: modification, access, then creation. Holders
                    // for absent fields keep their previous values.
                    if (hasModTime) {
                        val integer = reader.OooO()
                        (second as Ref.ObjectRef<Int?>).element = integer
                    }
                    if (hasAccessTime) {
                        val integer = reader.OooO()
                        (third as Ref.ObjectRef<Int?>).element = integer
                    }
                    if (hasCreateTime) {
                        val integer = reader.OooO()
                        (fourth as Ref.ObjectRef<Int?>).element = integer
                    }
                }
            }
        }
        return Unit
    }
}
