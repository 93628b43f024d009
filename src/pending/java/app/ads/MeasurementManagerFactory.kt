package app.ads

import android.adservices.measurement.MeasurementManager
import android.content.Context
import app.measurement.ManagerWrapper
import app.unit.PackedOffset
import app.unit.PackedSize

class MeasurementManagerFactory(
    val kind: Int,
    val captured: Any?,
) : (Any?) -> Any {
    // kind 0 turns the lower half of a packed size into an offset, any other kind wraps the measurement manager
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> {
                // The upper half is ignored, e.g. 0x0000000A00000014 gives 20.
                val height = ((p1 as PackedSize).packedValue and 0xffffffffL).toInt()
                @Suppress("UNCHECKED_CAST")
                val newY = (captured as (Int) -> Int).invoke(height)
                // X is always 0, so newY 5 packs to 0x0000000000000005.
                PackedOffset((0L shl 32) or (newY.toLong() and 0xffffffffL))
            }
            else -> {
                // The manager comes from the captured context, not p1.
                p1 as Context
                val context = captured as Context
                val mgr: MeasurementManager = MeasurementManager.get(context)
                ManagerWrapper(mgr)
            }
        }
}
