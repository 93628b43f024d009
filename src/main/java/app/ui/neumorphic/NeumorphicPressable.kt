/*
 * Wraps content in a Box that owns a pressed flag. The pointer modifier from neumorphicPressInput
 * writes the flag through onPressChange, and the content lambda receives its current value on each
 * recomposition.
 */
package app.ui.neumorphic

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * 创建一个可交互的，其状态可被跟踪的盒子
 *
 * 此[Composable]并不带有实际外壳，只负责响应交互事件并抛出
 * 其中的点击事件通过[onClick]传递给外边
 *
 * @param onClick 点击事件
 * @param content 盒子的内容，将会接收是否被按下
 *
 */
@Composable
internal fun NeumorphicPressableBox(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable BoxScope.(Boolean) -> Unit
) {
    val isPressed = remember { mutableStateOf(false) }
    // The callback is remembered once, so it stays the same object across recompositions.
    val onPressChange: (Boolean) -> Unit = remember { { pressed: Boolean -> isPressed.value = pressed } }

    // onClick is a pointerInput key, so passing a new lambda restarts gesture detection.
    Box(modifier.neumorphicPressInput(onClick, onPressChange)) {
        content(isPressed.value)
    }
}

/**
 * 监听按压手势，按下状态通过[onPressChange]抛出，完成的点击通过[onClick]抛出
 */
internal fun Modifier.neumorphicPressInput(
    onClick: () -> Unit,
    onPressChange: (Boolean) -> Unit,
): Modifier = pointerInput(true, onClick, NeumorphicPressInputHandler(onClick, onPressChange))
