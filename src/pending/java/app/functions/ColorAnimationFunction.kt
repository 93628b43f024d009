/*
 * Converts a single argument according to kind, mostly the reverse of ValueMappingFunction: kind 1
 * turns a Vector4 back into Bounds and kind 0 turns a FloatVector into an Int.
 */
package app.functions

import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import app.functions.Bounds
import textstate.StringEntry

class ColorAnimationFunction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            4 -> {
                return FireReceiverController.transformLongValue(p as Long)
            }
            3 -> {
                return Unit
            }
            2 -> {
                return Unit
            }
            1 -> {
                p as Vector4
                val c = Bounds(p.v1, p.v2, p.v3, p.v4)
                return c
            }
            0 -> {
                p as FloatVector
                // toInt truncates toward zero, so 2.7 gives 2 and -2.7 gives -2.
                return p.value.toInt()
            }
            else -> {
                return StringEntry((p as String?)!!)
            }
        }
    }
}
