package remote.common.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import o00Oo0o0.OooO00o_2

abstract class BaseBindingViewHolder<T,VB : OooO00o_2>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null data is skipped, so the row keeps its previous binding.
     */
    fun converData(data: Any?) {
        data?.let {
            bindView(data as T)
        }
    }

    abstract fun bindView(data: T)
    open fun createView(itemView: View){

    }
}
