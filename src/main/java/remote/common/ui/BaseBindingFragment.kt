/*
 * Base fragment that inflates its ViewBinding by reflection from the first type argument of the
 * nearest superclass declared with type arguments, and clears it when the view lifecycle ends. It
 * saves isHidden with every instance state and, when a view is created from restored state,
 * re-commits hide or show so that recreation keeps the fragment's visibility.
 */
package remote.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 支持ViewBinding
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    open var binding: VB? = null
    /**
     * Bundle key under which onSaveInstanceState stores isHidden and onCreateView reads it back.
     */
    private val hiddenStateKey = "STATE_SAVE_IS_HIDDEN"

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(hiddenStateKey, isHidden)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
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
        // Called with attachToParent false, because the fragment manager adds the returned root to
        // the container.
        binding = inflate?.invoke(
            null,
            layoutInflater,
            container,
            false
        ) as VB
        // After the view is destroyed, binding is null again, so later callers must check it.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })

        // Any restored state runs this block and applies the hidden flag saved with it. Allowing
        // state loss avoids IllegalStateException when state has already been saved.
        savedInstanceState?.getBoolean(hiddenStateKey)?.let { isHidden ->
            parentFragmentManager.commit(allowStateLoss = true) {
                // A restored true hides this fragment again and a restored false shows it.
                if (isHidden) {
                    hide(this@BaseBindingFragment)
                } else {
                    show(this@BaseBindingFragment)
                }
            }
        }
        return binding?.root
    }
}
