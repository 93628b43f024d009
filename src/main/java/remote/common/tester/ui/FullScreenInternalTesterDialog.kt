package remote.common.tester.ui

import android.view.Gravity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * 全屏内部调试弹窗（[InternalTesterDialog] 的全屏变体）。
 *
 * 窗口 [getGravity] 为 FILL、[getWidth] 为 MATCH_PARENT、内容 [getContentGravity] 不设 gravity，
 * 并在 [onStart] 中把窗口布局设为全屏。
 */

abstract class FullScreenInternalTesterDialog<VB> : InternalTesterDialog<VB>()
        where VB : ViewBinding {

    // 填满窗口
    override fun getGravity(): Int = Gravity.FILL

    // 占满全屏宽
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * NO_GRAVITY leaves content placement to the layout itself.
     */
    override fun getContentGravity(): Int = Gravity.NO_GRAVITY

    /**
     * This runs after super.onStart, so the final window width and height are both MATCH_PARENT,
     * whatever the base applied.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }
}
