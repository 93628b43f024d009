package app.functions

import app.anim.AnimatedValue
import app.events.CallbackArgument
import app.functions2.ColorFrameSet
import app.functions2.LinkSpec
import app.cast.compose.TwoWayConverters
import app.units.TextMetricsSource
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import remote.common.network.ResponseBean

/**
 * Picks one conversion by kind; each branch casts its input, so a value of another type throws
 * ClassCastException.
 */
class MixedConverter(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // Keeps only ascent and descent, in that order, as a FloatPair.
            0 -> {
                val metrics = value as TextMetricsSource
                val ascent = metrics.ascent
                val descent = metrics.descent
                FloatPair(ascent, descent)
            }

            1 -> {
                val raw = value as ResponseBean
                FireReceiverController.handleResponse(raw)
            }

            2 -> {
                val raw = value as Int
                AnimatedValue(raw)
            }

            3 -> {
                val list = value as List<Any?>
                val first = list[0] as String?
                val second = list[1]
                // A saved false stands for a missing value.
                val actionSpec =
                    if (second == false || second == null) {
                        null
                    } else {
                        (TwoWayConverters.colorFrameSetSaver.restore as (Any?) -> Any?).invoke(second) as ColorFrameSet?
                    }
                // A null saved string throws here, while a missing action spec becomes null.
                LinkSpec.Target(first!!, actionSpec)
            }

            else -> {
                // The cast only checks the type, and the branch always returns Unit.
                val ctx = value as CallbackArgument
                Unit
            }
        }
}
