/*
 * Base activity that locks portrait orientation, applies optional transitions, and inflates its
 * ViewBinding by reflection before setting its root as the content view. The binding class is the
 * first type argument of the nearest superclass declared with type arguments. Each animation pair,
 * enter/exit at creation and finishEnter/finishExit at finish, is applied only when both of its
 * values are non-null.
 */
package remote.common.ui

import androidx.appcompat.app.AppCompatActivity
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

//基础Binding的Activty

abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate, so it is usable in a subclass only after super.onCreate returns.
     */
    lateinit var binding: VB

    /**
     * 进入时的动画idres
     */
    open var enterAnim: Int? = null

    /**
     * 退出时的动画idres
     */
    open var exitAnim: Int? = null

    /**
     * 在finish的时候也可以设置进场和转场动画\
     *
     * 独立的一套
     */
    open var finishExitAnim: Int? = null

    open var finishEnterAnim: Int? = null

    final override fun finish() {
        super.finish()
        // 设置退场动画
        if (finishEnterAnim != null && finishExitAnim != null) {
            overridePendingTransition(finishEnterAnim ?: 0, finishExitAnim ?: 0)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // 提前创建 decorView
        window.decorView
        super.onCreate(savedInstanceState)
        //锁定竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // 设置进场动画
        if (enterAnim != null && exitAnim != null) {
            overridePendingTransition(enterAnim ?: 0, exitAnim ?: 0)
        }

        // Walks up from the runtime class; for example, MainActivity :
        // BaseBindingActivity<ActivityMainBinding> stops at once and yields ActivityMainBinding.
        var cls: Class<*> = this.javaClass
        while (cls.genericSuperclass !is ParameterizedType) {
            cls = cls.superclass
        }

        val type: Type? = cls.genericSuperclass

        if (type is ParameterizedType) {
            val tp = type.actualTypeArguments
            @Suppress("UNCHECKED_CAST")
            val inflate: Method =
                (tp.firstOrNull() as Class<VB>).getMethod("inflate", LayoutInflater::class.java)
            @Suppress("UNCHECKED_CAST")
            binding = inflate.invoke(null, layoutInflater) as VB
            setContentView(binding.root)
        }
    }

}
