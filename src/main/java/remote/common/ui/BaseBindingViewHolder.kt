/*
 * RecyclerView holder built on a view binding, whose root becomes the item view.
 */
package remote.common.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseBindingViewHolder<T,VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {
    fun converData(data: Any?) {
        data?.let {
            // Unchecked cast to T, and null data never reaches bindView.
            bindView(data as T)
        }
    }

    abstract fun bindView(data: T)
    open fun createView(itemView: View){

    }
}
