/*
 * Styles each TabItem row in a key/value layout: a Section gets a 14sp bold key and a hidden value
 * view, while an Entry gets a 12sp bold key and a visible value view. Both branches set the text
 * to null.
 */
package remote.common.tester.ui

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.view.isVisible
import com.dalvevan.lg.remote.R

class TabItemAdapter(
    layoutResId: Int,
) : FieldAdapter<TabItem>(layoutResId) {
    override fun bindItem(holder: FieldViewHolder, item: TabItem) {
        // The layout given as layoutResId must contain tv_key and tv_value, or the !! makes
        // binding throw.
        val keyView = holder.itemView.findViewById<TextView>(R.id.tv_key)!!
        val valueView = holder.itemView.findViewById<TextView>(R.id.tv_value)!!
        when (item) {
            is TabItem.Entry -> {
                keyView.text = null
                keyView.textSize = 12f
                keyView.setTypeface(null, Typeface.BOLD)
                // A reused holder may last have bound a Section, which hid this view, so
                // visibility is set again here.
                valueView.isVisible = true
                valueView.text = null
            }
            is TabItem.Section -> {
                keyView.text = null
                keyView.textSize = 14f
                keyView.setTypeface(null, Typeface.BOLD)
                valueView.isVisible = false
            }
        }
    }
}
