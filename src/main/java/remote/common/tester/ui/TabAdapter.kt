/*
 * Binds DebugField rows into a left-key/right-value layout that must contain tv_key and tv_value.
 * Header rows get a 14sp bold key and a hidden value, while Entry rows get a 12sp bold key with
 * the value shown.
 */
package remote.common.tester.ui

import android.graphics.Typeface
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import com.dalvevan.lg.remote.R

/** 左右结构单项 Adapter（曝光字段列表用）：左 key、右 value。 */
class TabAdapter(
    @LayoutRes layoutRes: Int
) : LayoutAdapter<DebugField>(layoutRes) {

    override fun bindItem(holder: ViewHolder, item: DebugField) {
        val tvKey = holder.itemView.findViewById<TextView>(R.id.tv_key)!!
        val tvValue = holder.itemView.findViewById<TextView>(R.id.tv_value)!!
        // Each branch sets text size, typeface and value visibility explicitly because a recycled
        // view may last have shown the other kind of row. For example, an Entry that reuses a
        // Header's view has to make tv_value visible again.
        when (item) {
            is DebugField.Header -> {
                tvKey.text = null
                tvKey.textSize = 14f
                tvKey.setTypeface(null, Typeface.BOLD)
                tvValue.isVisible = false
            }
            is DebugField.Entry -> {
                tvKey.text = null
                tvKey.textSize = 12f
                tvKey.setTypeface(null, Typeface.BOLD)
                tvValue.isVisible = true
                tvValue.text = null
            }
        }

    }
}
