package app.remote.ui4

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.input.RemoteKey
import app.remote.spec.RemoteController
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * A tap on a round d-pad ([DpadPointerHandler]'s, app/chart's ThemedKeypad), measured from the
 * centre of [scope]: a tap beyond [outerRadius] sends nothing, one within [centerRadius] is OK,
 * any other is the arrow of its quarter (UP from -45 to 45 degrees, clockwise). This is the body
 * of the first commit's app/chart/SwipeDirectionDetector.java, which waits in src/pending/java: as
 * Java it can't read the pointer scope's size (its JVM getter, getSize-YbymL2g, is mangled).
 */
class DpadTapHandler(
    val scope: PointerInputScope,
    val outerRadius: Float,
    val centerRadius: Float,
    val controller: RemoteController,
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        val cx = position.x - scope.size.width / 2.0f
        val cy = position.y - scope.size.height / 2.0f
        val rad = hypot(cx, cy)
        if (rad > outerRadius) return
        if (rad <= centerRadius) {
            controller.onKey(RemoteKey.ENTER)
            return
        }
        val kt = atan2(cx.toDouble(), (-cy).toDouble())
        val quarter = Math.PI / 4
        val key = when {
            kt >= -quarter && kt < quarter -> RemoteKey.UP
            kt >= quarter && kt < 3 * quarter -> RemoteKey.RIGHT
            kt >= -3 * quarter && kt < -quarter -> RemoteKey.LEFT
            else -> RemoteKey.DOWN
        }
        controller.onKey(key)
    }
}
