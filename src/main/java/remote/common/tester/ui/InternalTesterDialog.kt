package remote.common.tester.ui

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.view.View
import androidx.viewbinding.ViewBinding
import remote.common.ui.BaseBindingDialog

/**
 * 项目级内部调试 DialogFragment 基类。
 *
 * 统一内部弹窗行为：
 * - cancelable：点外层区域 / 返回键可关闭
 * - touchOutside = true：点外层即关闭
 */

abstract class InternalTesterDialog<VB : ViewBinding> : BaseBindingDialog<VB>() {

    /**
     * Set in onCreate, before the dialog is built, so back-press cancel applies to every subclass.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 内部弹窗一律：点外层 / 返回键都可关闭
        isCancelable = true
    }

    /**
     * dialog can be null here, for example when the fragment is not shown as a dialog, hence the
     * safe call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 点外层区域关闭（cancelable 已开，这里保证 touchOutside 为 true）
        dialog?.setCanceledOnTouchOutside(true)
        // The content view sits in the window's frame at the subclass's content gravity.
        (view.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.gravity = getContentGravity()
            view.layoutParams = it
        }
    }

    /** Where the content sits inside the dialog window: centred unless a subclass says otherwise. */
    open fun getContentGravity(): Int = Gravity.CENTER
}
