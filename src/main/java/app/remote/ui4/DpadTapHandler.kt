package app.remote.ui4

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.input.RemoteKey
import app.remote.spec.RemoteController
import kotlin.math.abs
import kotlin.math.hypot

/**
 * A tap on the round d-pad of [DpadPointerHandler]: measured from the centre of [scope], a tap
 * within [centerRadius] is OK, one out to [outerRadius] is the arrow on its side (the larger of
 * the two offsets decides), and one further out sends nothing. Written from that caller; the
 * first commit has no copy of it.
 */
class DpadTapHandler(
    val scope: PointerInputScope,
    val outerRadius: Float,
    val centerRadius: Float,
    val controller: RemoteController,
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        val dx = position.x - scope.size.width / 2f
        val dy = position.y - scope.size.height / 2f
        val distance = hypot(dx, dy)
        val key = when {
            distance <= centerRadius -> RemoteKey.ENTER
            distance > outerRadius -> return
            abs(dx) >= abs(dy) -> if (dx < 0) RemoteKey.LEFT else RemoteKey.RIGHT
            else -> if (dy < 0) RemoteKey.UP else RemoteKey.DOWN
        }
        controller.onKey(key)
    }
}
