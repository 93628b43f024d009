/*
 * Base DialogFragment that configures its dialog window and inflates its ViewBinding by reflection
 * from the first type argument of the nearest superclass declared with type arguments. Subclasses
 * tune width, height, gravity, margin and window animation through open getters. The window is
 * styled in onCreateView and resized in onStart. The binding is cleared when the view lifecycle
 * ends, and dismissCallback fires on every dismiss.
 */
package remote.common.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseBindingDialog<VB : ViewBinding> : DialogFragment() {

    /**
     * Null before onCreateView and after the view is destroyed, so callers must use safe calls.
     */
    var binding: VB? = null
    var dismissCallback: (() -> Unit)? = null

    /**
     * 高度 -1是全屏 -2是包裹内容
     */
    open fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    // 以dp为单位
    open fun getMarginDp(): Int = 15

    open fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    @StyleRes
    open fun getWindowAnimations(): Int {
        // Zero leaves the default window animation, because only positive values are applied.
        return 0
    }

    /**
     * 位置： [Gravity.CENTER]
     */
    open fun getGravity(): Int {
        return Gravity.CENTER
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Touching outside never cancels this dialog, and the transparent background leaves all
        // drawing to the binding's root.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params.width = getWidth()
            params.height = getHeight()
            params.gravity = getGravity()
            decorView.setPadding(0, 0, 0, 0)
            attributes = params
            if (getWindowAnimations() > 0) {
                setWindowAnimations(getWindowAnimations())
            }
        }
        // Same reflective lookup as the activity, but uses the three-argument inflate with
        // attachToParent false, so the fragment attaches the returned root itself.
        var cls: Class<*> = this.javaClass
        while (cls.genericSuperclass !is ParameterizedType) {
            cls = cls.superclass
        }
        val type: Type? = cls.genericSuperclass
        val tp = (type as ParameterizedType).actualTypeArguments
        val inflate: Method? =
            (tp.firstOrNull() as? Class<*>)?.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
        @Suppress("UNCHECKED_CAST")
        binding = inflate?.invoke(
            null,
            layoutInflater,
            container,
            false
        ) as VB
        // Clears the binding when the view lifecycle is destroyed, so the dialog does not keep a
        // detached view hierarchy.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    fun dismissSafely() {
        when {
            // If none of the branches match (added, state not saved, dialog not showing), nothing
            // is dismissed.
            !isAdded -> return
            // 1. 状态已保存时，允许丢失状态地关闭
            parentFragmentManager.isStateSaved -> dismissAllowingStateLoss()
            // 2. 对话框正在显示时正常关闭
            dialog?.isShowing == true -> dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // A negative width (MATCH_PARENT or WRAP_CONTENT) becomes the real screen width minus
            // one margin; for example, at 1080 px and density 3.0, 15 dp gives 45.5 truncated to
            // 45, so the width is 1035 px.
            val display = requireActivity().windowManager
            val outMetrics = DisplayMetrics()
            display.defaultDisplay.getMetrics(outMetrics)
            var width = getWidth()
            if (width < 0) {
                val widthPixels = this@BaseBindingDialog.context?.run {
                    val realMetrics = DisplayMetrics()
                    (applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                        .defaultDisplay.getRealMetrics(realMetrics)
                    realMetrics.widthPixels
                } ?: 0
                val margin = this@BaseBindingDialog.context?.run {
                    (getMarginDp().toFloat() * resources.displayMetrics.density + 0.5f).toInt()
                }
                    ?: 0
                width = widthPixels - margin
            }
            // Sets the final window size; getHeight is passed through unchanged.
            window?.setLayout(width, getHeight())
        }
    }
}
