/*
 * Provides the system tap timeout in milliseconds and a check for whether any ancestor ViewGroup
 * of a Compose node's hosting view asks to delay the pressed state of its children.
 */
package app.core2

import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.compose.ui.node.requireView

object PressStateUtils {

    /**
     * 系统的点击超时时长（毫秒）
     */
    val tapTimeout = ViewConfiguration.getTapTimeout().toLong()

    /**
     * 标记点击态时是否受到ViewGroup影响
     */
    fun isPressDelayed(node: androidx.compose.ui.node.DelegatableNode): Boolean {
        // Walks up the view parent chain from the node's hosting view, returning true at the first
        // ViewGroup that delays child pressed state and stopping at the first parent that is not a
        // ViewGroup.
        var parent = node.requireView().parent
        while (parent != null && parent is ViewGroup) {
            val group = parent
            if (group.shouldDelayChildPressedState()) {
                return true
            }
            parent = group.parent
        }
        return false
    }
}
