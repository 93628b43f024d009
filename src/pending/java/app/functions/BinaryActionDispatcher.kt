/*
 * Holds a kind number and two captured values; invoke takes one argument, casts it and the
 * captured values as the chosen branch needs, and runs that branch. Kind 0 launches a transition's
 * per-frame loop in the given scope. Kinds 1 to 3 handle a float delta, child placement and a
 * measured position. The rest forward to static helpers, and unlisted kinds go to the last branch.
 */
package app.functions

import androidx.compose.ui.layout.Placeable
import com.chartboost.sdk.impl.g0
import com.chartboost.sdk.impl.p1
import com.chartboost.sdk.impl.pb
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hd
import coordinates.LayoutCoords
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import runtime.MutableValueState
import units.DensityConverter
import units.DpValue
import units.PackedOffset

class BinaryActionDispatcher(
    val _kind: Int,
    val _first: Any?,
    val _second: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? =
        when (_kind) {
            // Starts the frame loop of the transition and hands back a result with nothing to dispose
            0 -> { (_first as CoroutineScope).launch(start = CoroutineStart.DEFAULT, block = TransitionAnimateContinuation(_second as Transition<Any?>))
                EmptyDisposableResult() }

            // The FloatRef is shared, so calls accumulate: starting at 10, deltas 3 and 2 report 7
            // and then 5.
            1 -> { val delta = value as Float; val remaining = _first as Ref.FloatRef; remaining.element -= delta; (_second as (Float) -> Any?)(remaining.element)
                Unit }

            2 -> { val scope = value as Placeable.OooO00o_2
                // Pairs in the first list carry fixed packed offsets and are placed before the
                // deferred ones; a null list is skipped.
                val placed = _first as ArrayList<*>?
                if (placed != null) { var i = 0
                    val size = placed.size
                    while (i < size) { val pair = placed[i] as Pair<*, *>
                        Placeable.OooO00o_2.OooOOoo(scope, pair.first as Placeable, (pair.second as PackedOffset).packedValue); i++ } }
                val deferred = _second as ArrayList<*>?
                if (deferred != null) { var i = 0
                    val size = deferred.size
                    while (i < size) { val pair = deferred[i] as Pair<*, *>
                        // A deferred offset is read at placement time; with no provider the child
                        // goes to packed offset 0.
                        val offsetProvider = pair.second as (() -> Any?)?
                        Placeable.OooO00o_2.OooOOoo(scope, pair.first as Placeable, if (offsetProvider != null) (offsetProvider() as PackedOffset).packedValue else 0L); i++ } }
                Unit }

            3 -> { val coordinates = value as LayoutCoords
                val parent = coordinates.parentCoordinates()
                // Without a parent the position stays 0, so the stored width is 0 Dp.
                val position = parent?.localPositionOf(coordinates, 0L) ?: 0L
                // The x coordinate sits in the upper 32 bits of the packed position
                val width = (_first as DensityConverter).toDp(Float.fromBits((position shr 32).toInt()))
                (_second as MutableValueState<DpValue>).value = DpValue(width)
                Unit }

            4 -> g0.d(_first as p1, _second as g0, value as pb)

            else -> Hd.a(_first as Hd, _second as InMobiAdRequestStatus, value as InMobiNative)
        }
}
