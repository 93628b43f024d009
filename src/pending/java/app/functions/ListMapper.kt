package app.functions

import app.firetv.FireDeviceState
import app.functions2.ColorFrame
import app.functions2.ColorFrameSet
import app.cast.compose.TwoWayConverters
import app.packed.PackedScalar
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController

class ListMapper(
    private val WIRE_FORMAT: Int,
) : (Any?) -> Any? {
    /**
     * Picks one conversion by WIRE_FORMAT; each branch casts its input, so a value of another type
     * throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? =
        when (WIRE_FORMAT) {
            // Same bit layout as SsdpDeviceHandler mode 0, with width high and height low, but
            // wrapped in PackedScalar.
            0 -> {
                val size = value as FloatPair
                val width = size.x
                val height = size.y
                PackedScalar(
                    value =
                        ((width.toRawBits().toLong() shl 32) or
                            (height.toRawBits().toLong() and 0xffffffffL)),
                )
            }

            1 -> {
                val request = value as Map<String, String?>
                FireReceiverController.castStartRequest(request)
            }

            2 -> {
                val size = value as Long
                FireReceiverController.onLongResult(size)
            }

            // Needs at least four slots, each restored by the same saver; a false or null slot
            // becomes null on its own.
            3 -> {
                val serialized = value as List<Any?>
                val width = serialized[0]
                val restore = TwoWayConverters.colorFrameSaver.restore as (Any?) -> Any?
                // A saved false stands for a missing value.
                val toRawComponents =
                    if (width == false ||
                        width == null
                    ) {
                        null
                    } else {
                        restore(width) as ColorFrame?
                    }
                val width2 = serialized[1]
                val height =
                    if (width2 == false ||
                        width2 == null
                    ) {
                        null
                    } else {
                        restore(width2) as ColorFrame?
                    }
                val width3 = serialized[2]
                val size =
                    if (width3 == false ||
                        width3 == null
                    ) {
                        null
                    } else {
                        restore(width3) as ColorFrame?
                    }
                val width4 = serialized[3]
                val device =
                    if (width4 != false &&
                        width4 !=
                        null
                    ) {
                        restore(width4) as ColorFrame?
                    } else {
                        null
                    }
                ColorFrameSet(
                    toRawComponents,
                    height,
                    size,
                    device,
                )
            }

            else -> {
                // A null state throws here.
                val instance = value as FireDeviceState?
                val wrapper = instance!!
                val entity = wrapper.toRawComponents
                // A known ip counts twice, each known service once.
                var width = if (entity.ip != null) 2 else 0
                if (entity.service != null) width++
                if (wrapper.service != null) width++
                width
            }
        }
}
