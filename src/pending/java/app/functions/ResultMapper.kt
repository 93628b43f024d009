/*
 * Converts a single value according to the id fixed at construction: it unpacks an offset into an
 * int pair, boxes an int, passes network responses to FireReceiverController's result handlers, or
 * rebuilds a Stroke or a Keyframe from a saved list. Case 1 only checks that the argument is a
 * Placeable.OooO00o_2 and returns Unit. The list cases read fixed positions and apply !! to each
 * entry, so a null or missing entry throws instead of producing a partial object. Ids outside 0 to
 * 6 return the argument unchanged.
 */
package app.functions

import dramerex.OooO0oo_2
import androidx.compose.ui.layout.Placeable
import app.cast.compose.AnimationType
import app.cast.compose.Easing
import app.cast.compose.KeyframeVector
import app.cast.compose.Keyframes
import app.cast.compose.LookupKey
import app.cast.compose.Motion
import app.cast.compose.Repeatable
import app.cast.compose.Specs
import app.cast.compose.Tween
import app.graphics.Color2
import app.graphics.Stroke
import app.offsets.PackedIntOffset
import app.units.Dimension
import app.values.IntBox
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import remote.common.network.ResponseBean

/**
 * Runs one of several single-argument conversions, selected by [id].
 */
class ResultMapper(
    @JvmField val id: Int,
) : Function1<Any?, Any?> {
    /**
     * Every branch for ids 0 to 6 returns from inside the when, so only other ids reach the final
     * return.
     */
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                // Splits the packed long into its high and low 32 bits.
                val packed = (p1 as PackedIntOffset).packedValue
                // The high half becomes the first value, and each half keeps its sign: a packed
                // value of 0x0000000A_FFFFFFFF gives IntPair(10, -1).
                return IntPair((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
            }

            1 -> {
                // The cast fails with a ClassCastException for any other type; the value itself is
                // not used.
                p1 as Placeable.OooO00o_2
                return Unit
            }

            // Ids 2 and 3 cast the argument to ResponseBean and return whatever the matching
            // handler returns.
            2 -> return FireReceiverController.handleStopCastResult(p1 as ResponseBean)

            3 -> return FireReceiverController.handleMirrorSetParameterResult(p1 as ResponseBean)

            4 -> return IntBox(p1 as Int)

            5 -> {
                // The list holds the color at index 0, the saved offset at 1 and the stroke width
                // at 2.
                p1 as List<*>
                val rawColor = p1[0]
                // A stored false stands for the unset color.
                val color: Color2 = (
                    if (rawColor != null) {
                        if (rawColor == false) {
                            Color2(Color2.UNSET)
                        } else {
                            // Any other stored value must be an Int, and it is converted through
                            // OooO0oo_2.OooO0OO before wrapping.
                            Color2(OooO0oo_2.OooO0OO(rawColor as Int))
                        }
                    } else {
                        null
                    }
                )!!
                val rawOffset = p1[1]
                val offset: Dimension = (
                    if (rawOffset != null) {
                        // The offset entry is restored with the dimension saver, and its packed
                        // value becomes the stroke's third argument.
                        Specs.dimensionSaver.restore(rawOffset) as Dimension
                    } else {
                        null
                    }
                )!!
                val width = (p1[2] as Float?)!!
                // Width, packed color and packed offset are passed in that order.
                return Stroke(width, color.packed, offset.packedValue)
            }

            6 -> {
                // The list holds the animation type at index 0 and its saved value at 1, then the
                // duration, delay and easing name at 2, 3 and 4.
                p1 as List<*>
                val t: AnimationType = (p1[0] as AnimationType?)!!
                val duration: Int = (p1[2] as Int?)!!
                val delay: Int = (p1[3] as Int?)!!
                val easingType: String = (p1[4] as String?)!!

                // Element [1] is restored with the saver that matches the type.
                return when (t) {
                    AnimationType.COMPOSABLE_ANIMATION -> {
                        // A stored false means no value, the same as null, and the !! below then
                        // throws a NullPointerException.
                        val raw = p1[1]
                        val value =
                            if (raw != false && raw != null) {
                                (Specs.keyframeVectorSaver.restore as (Any) -> Any?)(raw) as KeyframeVector
                            } else {
                                null
                            }
                        // Duration, easing and delay come from the shared list entries; only the
                        // restored value differs between branches.
                        Keyframes.Keyframe(
                            dur = duration,
                            easing = easingType,
                            delay = delay,
                            value = value!!,
                        )
                    }

                    // Each branch restores element 1 with a different saver and casts the result
                    // to that type, so a mismatch throws a ClassCastException.
                    AnimationType.TWEEN -> {
                        val raw = p1[1]
                        val value =
                            if (raw != false && raw != null) {
                                (Specs.easingSaver.restore as (Any) -> Any?)(raw) as Easing
                            } else {
                                null
                            }
                        Keyframes.Keyframe(
                            dur = duration,
                            easing = easingType,
                            delay = delay,
                            value = value!!,
                        )
                    }

                    AnimationType.KEYFRAMES -> {
                        val raw = p1[1]
                        val value =
                            if (raw != false && raw != null) {
                                (Specs.lookupKeySaver.restore as (Any) -> Any?)(raw) as LookupKey
                            } else {
                                null
                            }
                        Keyframes.Keyframe(
                            dur = duration,
                            easing = easingType,
                            delay = delay,
                            value = value!!,
                        )
                    }

                    AnimationType.REPEATABLE -> {
                        val raw = p1[1]
                        val value =
                            if (raw != false && raw != null) {
                                (Specs.repeatableSaver.restore as (Any) -> Any?)(raw) as Repeatable
                            } else {
                                null
                            }
                        Keyframes.Keyframe(
                            dur = duration,
                            easing = easingType,
                            delay = delay,
                            value = value!!,
                        )
                    }

                    AnimationType.INFINITE -> {
                        val raw = p1[1]
                        val value =
                            if (raw != false && raw != null) {
                                (Specs.infiniteSaver.restore as (Any) -> Any?)(raw) as Motion.Infinite
                            } else {
                                null
                            }
                        Keyframes.Keyframe(
                            dur = duration,
                            easing = easingType,
                            delay = delay,
                            value = value!!,
                        )
                    }

                    AnimationType.SPRING -> {
                        val raw = p1[1]
                        val value =
                            if (raw != false && raw != null) {
                                (Specs.springSaver.restore as (Any) -> Any?)(raw) as Motion.Spring
                            } else {
                                null
                            }
                        Keyframes.Keyframe(
                            dur = duration,
                            easing = easingType,
                            delay = delay,
                            value = value!!,
                        )
                    }

                    AnimationType.DURATION -> {
                        val raw = p1[1]
                        // This branch stores a plain name string instead of a saved object and
                        // parses it with Tween.fromString.
                        val name = (raw as String?)!!
                        Keyframes.Keyframe(
                            dur = duration,
                            easing = easingType,
                            delay = delay,
                            value = Tween.fromString(name),
                        )
                    }
                }
            }

            else -> {}
        }
        return p1
    }
}
