/*
 * A two-argument function whose behaviour is chosen by variant. 0 compares two VideoItem2 values,
 * 1 renders VipBadge with the given Composer, and any other value resolves an implementation for a
 * class and its type arguments. The tag constructor argument is not stored.
 */
package app.cast2

import androidx.compose.runtime.Composer
import app.compose.adapters.VideoItem2
import app.compose.lambda.VipBadge
import app.core2.ActionThunk
import kotlin.jvm.functions.Function2
import app.types.TypeMapper
import app.types.TypeUtils
import app.types.TypeVariance
import kotlin.reflect.KClass

class SwitchedFunction2 : Function2 {
    val variant: Int

    constructor(tag: Byte, variant: Int) {
        this.variant = variant
    }

    // Always selects the composable branch
    constructor(ignored: Int) {
        this.variant = 1
    }

    override operator fun invoke(first: Any?, second: Any?): Any? {
        when (variant) {
            0 -> {
                val left = first as VideoItem2
                val right = second as VideoItem2
                // Positive when right's weight times score is larger, so a sort puts larger
                // products first. Left 2×3=6 and right 1×4=4 give -2, which keeps left ahead.
                return right.weight * right.score - left.weight * left.score
            }
            1 -> {
                val composer = first as Composer
                second as Int
                VipBadge(androidx.compose.runtime.updateChangedFlags(1), composer)
                return Unit
            }
            else -> {
                val clazz = first as KClass<*>
                val types = second as List<*>
                val projected = TypeUtils.projectTypes(TypeVariance.INVARIANT, types, true)!!
                val findImplementation = TypeUtils.findImplementation(clazz, projected, ActionThunk(28, types))
                // Returns null when no implementation is found for the projected types.
                return findImplementation?.let { TypeMapper.map(it) }
            }
        }
    }
}
