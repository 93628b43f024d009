package listadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Written from its callers (the tester's ConfigFragment): a list adapter on BRVAH's
 * BaseQuickAdapter whose items are replaced as a whole and whose row taps go to onItemClick.
 */
abstract class BaseListAdapter<T, VH : BaseViewHolder>(layoutResId: Int, data: List<T>? = null) :
    BaseQuickAdapter<T, VH>(layoutResId, data?.toMutableList()) {

    var onItemClick: ((T) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position -> onItemClick?.invoke(getItem(position)) }
    }

    fun setItems(items: Collection<T>) = setList(items)
}
