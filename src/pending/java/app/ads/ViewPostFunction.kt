package app.ads

import android.os.Looper
import android.view.View
import app.hls.TaskRunner
import app.interop.ViewHost
import app.unit.PackedSize

class ViewPostFunction(
    val kind: Int,
    val captured: Any?,
) : (Any?) -> Any {
    // kind 0 maps the lower half of a packed size, any other kind runs a block on the view's handler thread
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                val packed = (p1 as PackedSize).packedValue
                // Lower 32 bits read as a signed Int, e.g. packed 0x0000000A00000014 gives 20.
                val height = (packed and 0xffffffffL).toInt()
                @Suppress("UNCHECKED_CAST")
                val newHeight = (captured as (Int) -> Int).invoke(height)
                // keep the upper 32 bits, replace the lower 32 bits
                PackedSize(((packed shr 32).toInt().toLong() shl 32) or (newHeight.toLong() and 0xffffffffL))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val block = p1 as () -> Any?
                val view: View = captured as ViewHost
                val handler = view.handler
                // Runs inline only on the handler's own looper thread; otherwise the block is
                // queued and runs later.
                if (handler?.looper !== Looper.myLooper()) {
                    // With no handler, nothing is posted and the block never runs.
                    view.handler?.post(TaskRunner(3, block))
                } else {
                    block()
                }
                // The block's result is dropped.
                Unit
            }
        }
    }
}
