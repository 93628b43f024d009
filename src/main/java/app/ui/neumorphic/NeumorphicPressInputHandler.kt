/*
 * Turns raw pointer events into a press flag and a click. Each gesture reports pressed on the
 * first down, calls onClick only if it ends in a normal up, and reports released in a finally
 * block.
 */
package app.ui.neumorphic

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 负责拦截并分析[PointerEvent]中的事件，将必要的状态抛出
 *
 * @param onClick 点击事件，在从按下到抬起的过程中出现取消事件会取消该事件
 * @param onPressChange 按下状态改变事件
 *
 */
internal class NeumorphicPressInputHandler(
    private val onClick: () -> Unit,
    private val onPressChange: (Boolean) -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            // A down is accepted even if something else already consumed it, and this handler then
            // consumes it itself.
            val firstDown = awaitFirstDown(requireUnconsumed = false)
            firstDown.consume()
            onPressChange(true)
            try {
                // A null result means the gesture was cancelled, for example because the pointer
                // left the bounds, so no click fires.
                val isUpGesture = waitForUpOrCancellation(PointerEventPass.Main)

                if (isUpGesture != null) {
                    onClick()
                }
            } finally {
                // Because this runs in finally, the pressed look is also cleared when the
                // coroutine is cancelled.
                onPressChange(false)
            }
        }
    }
}
