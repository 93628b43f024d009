/*
 * Drives a RecyclerView from a heterogeneous data list by matching each item's runtime class to a
 * holder class registered in the constructor. Each holder's generic type arguments are read by
 * reflection: the first maps a data class to the holder, and the second names the ViewBinding that
 * is inflated for it. An optional header at adapter position 0 and an optional footer after the
 * last item shift every data index, so position conversion runs through toDataPosition. setDatas
 * diffs the new list against the current one and sends offset notifications. Click listeners are
 * reattached on every bind.
 */
package remote.common.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import viewext.setDebouncedClickListener

open class BaseBindingRcvAdapter(vararg holderArgs: Class<out BaseBindingViewHolder<*, *>?>) : RecyclerView.Adapter<BaseBindingViewHolder<*, *>>() {
    /**
     * holder
     */
    private val dataHolderMap = HashMap<Type, Class<out BaseBindingViewHolder<*, *>?>>()
    /**
     * The view type of a holder is its index in the constructor's vararg list, and these two maps
     * are inverses of each other, e.g. (A, B) gives A→0, B→1 and 0→A, 1→B.
     */
    private val holderViewTypeMap = HashMap<Class<out BaseBindingViewHolder<*, *>?>, Int>()
    private val viewTypeHolderMap = HashMap<Int, Class<out BaseBindingViewHolder<*, *>?>>()

    /**
     * Adapter向外部宿主提供的事件监听
     */
    private val viewOnClickListeners: MutableMap<Int, ((Int, View, Any?) -> Unit)> = mutableMapOf()
    /**
     * Keyed by view id like viewOnClickListeners; a key of 0 or less targets the whole itemView.
     */
    private val viewLongClickListeners: MutableMap<Int, ((Int, View, Any?) -> Unit)> = mutableMapOf()
    /**
     * Set on every data row's itemView at bind time; it receives the row's data item, not its
     * position.
     */
    private var onItemClickListener: ((View, Any?) -> Unit)? = null

    private var headerBinding: ViewBinding? = null // 头部布局
    private var footerBinding: ViewBinding? = null // 底部布局
    /**
     * Run from onBindViewHolder with the header's or footer's itemView each time that row is
     * bound.
     */
    private var headerBindCallback: ((View) -> Unit)? = null
    private var footerBindCallback: ((View) -> Unit)? = null

    fun setOnItemClickListener(listener: (View, Any?) -> Unit) {
        onItemClickListener = listener
    }

    fun setHeaderLayout(
        binding: ViewBinding, headerBindCallback: ((View) -> Unit)? = null
    ) {
        headerBinding = binding
        this.headerBindCallback = headerBindCallback
    }

    fun removeHeaderLayout() {
        headerBinding = null
    }

    fun setFooterLayout(
        binding: ViewBinding, footerBindCallback: ((View) -> Unit)? = null
    ) {
        footerBinding = binding
        this.footerBindCallback = footerBindCallback
    }

    fun removeFooterLayout() {
        footerBinding = null
    }

    /**
     * 给holder上控件设置监听事件，以及需要了解holder时间的回调
     *
     * @param viewId   需要设置监听事件的控件ID，不大于0时，给整个itemView设置监听事件
     * @param listener 监听事件
     */
    fun addOnViewClickListener(viewId: Int = 0, listener: (Int, View, Any?) -> Unit) {
        viewOnClickListeners[viewId] = listener
    }

    fun addOnViewLongClickListener(viewId: Int = 0, listener: (Int, View, Any?) -> Unit) {
        viewLongClickListeners[viewId] = listener
    }

    /**
     * 传入对应holder Type-new实例
     *
     * @param holderArgs class{holder}
     */
    init {
        // If two holders declare the same data class, the later one wins in dataHolderMap, while
        // both keep their own view type.
        holderArgs.forEachIndexed { index, aClass ->
            val dataClass = getDataClass(aClass) ?: throw IllegalArgumentException("must define Data Class Type")
            holderViewTypeMap[aClass] = index
            dataHolderMap[dataClass] = aClass
            viewTypeHolderMap[index] = aClass
        }
    }

    /**
     * 找到模板DataModel，根据泛型找到所对应的Holder
     */
    private fun getDataClass(clazz: Class<*>): Type? {
        // Walks up the superclass chain until the direct parent is BaseBindingViewHolder and
        // returns that parent's first type argument; reaching Object (whose superclass is null)
        // yields null, which the init block turns into an exception.
        val superclass = clazz.superclass ?: return null
        if (superclass == BaseBindingViewHolder::class.java) {
            val type = clazz.genericSuperclass as ParameterizedType
            return type.actualTypeArguments[0]
        }
        return getDataClass(superclass)
    }

    fun setDatas(newList: List<Any?>) {
        // The diff must run before dataList is replaced, because DiffCallback reads
        // adapter.dataList as the old list.
        val result = calculateDiff(newList)
        dataList = newList
        // The diff counts data indices; a header puts each item one row further down.
        val offset = if (headerBinding == null) 0 else 1
        result.dispatchUpdatesTo(object : ListUpdateCallback {
            // Example: with a header, inserting at data index 2 notifies adapter position 3.
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + offset, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + offset, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + offset, toPosition + offset)
            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + offset, count, payload)
        })
    }

    /**
     * 获取itemType
     */
    fun getHolderClass(position: Int): Class<out BaseBindingViewHolder<Any, *>>? {
        // Returns null for header, footer or out-of-range positions, and for null items; lookup is
        // by exact runtime class, so a subclass of a registered data class finds no holder.
        val dataPosition = toDataPosition(position)
        val obj = dataList?.getOrNull(dataPosition) ?: return null

        @Suppress("UNCHECKED_CAST")
        return dataHolderMap[obj.javaClass] as? Class<out BaseBindingViewHolder<Any, *>>
    }

    override fun getItemCount(): Int {
        val headerCount = if (headerBinding == null) 0 else 1
        val footerCount = if (footerBinding == null) 0 else 1
        // Example: header, 5 items and footer give 7 rows, with the footer at position 6.
        return headerCount + (dataList?.size ?: 0) + footerCount
    }

    private fun getHeaderPosition(): Int {
        if (headerBinding != null) return 0
        // -1 never equals a real position, so without a header no row is treated as one.
        return RecyclerView.NO_POSITION
    }

    private fun getFooterPosition(): Int {
        if (footerBinding == null) return RecyclerView.NO_POSITION
        val headerCount = if (headerBinding != null) 1 else 0
        return headerCount + (dataList?.size ?: 0)
    }

    /**
     * 获取item布局类型
     */
    override fun getItemViewType(position: Int): Int {
        // header
        if (position == getHeaderPosition()) return ITEM_TYPE_HEADER
        // footer
        if (position == getFooterPosition()) return ITEM_TYPE_FOOTER

        // The header check runs before the footer check, so with an empty list the header still
        // takes position 0 and the footer position 1.
        val holderClass = getHolderClass(position) ?: throw IllegalArgumentException("No match holder found,did you invoke method of 'regist(vararg holders: Class<Holder>)'")
        return holderViewTypeMap[holderClass] ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<*, *> {
        if (viewType == ITEM_TYPE_HEADER) {
            return object : BaseBindingViewHolder<Any, ViewBinding>(headerBinding!!) {
                override fun bindView(data: Any) {}
            }
        } else if (viewType == ITEM_TYPE_FOOTER) {
            return object : BaseBindingViewHolder<Any, ViewBinding>(footerBinding!!) {
                override fun bindView(data: Any) {}
            }
        }
        // Reflection below reads the holder's direct generic superclass, so the holder must
        // declare the binding class as the second type argument of its immediate parent.
        val clazz = viewTypeHolderMap[viewType]!!
        val type = clazz.genericSuperclass as ParameterizedType
        @Suppress("UNCHECKED_CAST")
        val cl: Class<ViewBinding> = (type.actualTypeArguments[1] as Class<ViewBinding>)
        // Calls the static inflate(LayoutInflater, ViewGroup, boolean) that generated binding
        // classes provide, passing false so the parent does not attach the view itself.
        val binding: ViewBinding = cl.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(null, LayoutInflater.from(parent.context), parent, false) as ViewBinding

        // The holder needs a declared constructor whose only parameter is exactly the binding
        // class.
        val holder = clazz.getDeclaredConstructor(*arrayOf<Class<*>>(cl)).newInstance(binding) as BaseBindingViewHolder<*, *>
        holder.createView(binding.root)
        return holder
    }

    fun getDataList(): List<Any?>? {
        return dataList;
    }

    /**
     * Replaces the list without any notify call, so rows change only when something else notifies
     * the adapter.
     */
    fun setDataList(dataList: List<Any?>?) {
        this.dataList = dataList
    }

    private fun calculateDiff(newItems: List<Any?>) = DiffUtil.calculateDiff(DiffCallback(newItems, this))

    /**
     * Old positions come from the adapter's current dataList, new positions from the list passed
     * in.
     */
    class DiffCallback(private val newList: List<Any?>, private val adapter: BaseBindingRcvAdapter) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = adapter.dataList?.size ?: 0

        override fun getNewListSize(): Int = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // With the default comparator this is always false, so every matched item is
            // dispatched as changed.
            return adapter.itemComparator(adapter.dataList?.getOrNull(oldItemPosition), newList[newItemPosition])
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val newData = newList.getOrNull(newItemPosition)
            val oldData = adapter.dataList?.getOrNull(oldItemPosition)
            // A null item on either side never matches, so nulls are reported as removed and
            // inserted, never as moved or changed.
            return if (newData == null || oldData == null) {
                false
            } else {
                newData.javaClass == oldData.javaClass
            }
        }

    }

    /**
     * Default treats no two items as equal in content; setItemComparator replaces it.
     */
    private var itemComparator: ((Any?, Any?) -> Boolean) = { _, _ -> false }
    /**
     * Null counts as an empty list in item counts and diffs.
     */
    private var dataList: List<Any?>? = null

    fun setItemComparator(comparator: (Any?, Any?) -> Boolean) {
        itemComparator = comparator
    }

    private fun toDataPosition(position: Int): Int {
        // Example: with a header, adapter position 1 maps to data index 0.
        var dataPosition = position
        if (headerBinding != null) dataPosition--
        return dataPosition
    }

    override fun onBindViewHolder(holder: BaseBindingViewHolder<*, *>, position: Int) {
        when (position) {
            getHeaderPosition() -> {
                this.headerBindCallback?.invoke(holder.itemView)
                return
            }
            getFooterPosition() -> {
                this.footerBindCallback?.invoke(holder.itemView)
                return
            }
        }
        val dataPosition = toDataPosition(position)
        val data = dataList?.getOrNull(dataPosition)

        // data may be null when the list holds a null or the index is out of range.
        holder.converData(data)

        setDebouncedClickListener({
            onItemClickListener?.invoke(holder.itemView, data)
        }, holder.itemView)
        // A key of 0 or less targets the itemView; an id not found in this row is skipped through
        // the safe call.
        viewLongClickListeners.forEach {
            (if (it.key > 0) holder.itemView.findViewById<View>(it.key) else holder.itemView)?.setOnLongClickListener { v ->
                it.value?.invoke(it.key, v, data)
                (it.value != null)
            }
        }
        // These are applied after the item click listener, so a key-0 entry is also set on the
        // itemView.
        viewOnClickListeners.forEach {
            (if (it.key > 0) holder.itemView.findViewById<View>(it.key) else holder.itemView)?.let { view ->
                setDebouncedClickListener({ v: View ->
                    it.value?.invoke(it.key, v, data)
                }, view)
            }
        }
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        // Only a GridLayoutManager gets a span lookup; other layout managers keep their own
        // sizing.
        if (manager is GridLayoutManager) {
            val layoutManager = manager
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = getItemViewType(position)
                    // The header and footer span the full row width, while every data row takes
                    // one span.
                    return if (type == ITEM_TYPE_HEADER || type == ITEM_TYPE_FOOTER) {
                        layoutManager.spanCount
                    } else 1
                }
            }
        }
    }

    companion object {
        /**
         * These view type numbers sit alongside the index-based holder types assigned in init.
         */
        const val ITEM_TYPE_HEADER = 999
        const val ITEM_TYPE_FOOTER = 1000
    }
}
