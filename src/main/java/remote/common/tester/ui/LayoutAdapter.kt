/*
 * Base RecyclerView adapter that inflates one layout resource for every row and leaves filling it
 * to the subclass's bindItem. onBindViewHolder first binds the item, then sets a click listener
 * that passes the item and its position to onItemClick if a handler is set. Because the list
 * starts empty and is private, getItemCount stays 0 unless this class changes it.
 */
package remote.common.tester.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 轻量 RecyclerView adapter 基类：特定布局（左 key/tv_key + 右 value/tv_value，或单 TextView）。
 */
abstract class LayoutAdapter<T>(
    @LayoutRes private val layoutRes: Int
) : RecyclerView.Adapter<LayoutAdapter.ViewHolder>() {

    private val items = mutableListOf<T>()
    protected var onItemClick: ((item: T, position: Int) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent only
        // supplies layout params.
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        bindItem(holder, item)
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(item, position)
        }
    }

    /** 把 item 的数据 bind 到 holder.itemView 上的具体 view（key/value 文本、显隐等）。 */
    protected abstract fun bindItem(holder: ViewHolder, item: T)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
