/*
 * A generic RecyclerView adapter that keeps its own item list, inflates the same layout for every
 * row, and leaves filling each row to the subclass's bindItem. setItems replaces the whole list
 * and redraws everything, and every bind adds a click listener.
 */
package remote.common.tester.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listeners.FieldClickListener

abstract class FieldAdapter<T>(private val layoutResId: Int) : RecyclerView.Adapter<FieldAdapter.FieldViewHolder>() {

    private val items = mutableListOf<T>()

    var binder: ((T, Int) -> Unit)? = null

    protected abstract fun bindItem(holder: FieldViewHolder, item: T)

    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        return FieldViewHolder(view)
    }

    override fun onBindViewHolder(holder: FieldViewHolder, position: Int) {
        val item = items[position]
        this.bindItem(holder, item)
        // The listener is built with the position from bind time, so it can go stale if items move
        // without a rebind.
        holder.itemView.setOnClickListener(FieldClickListener(this, item, position))
    }

    override fun getItemCount(): Int = items.size

    class FieldViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
