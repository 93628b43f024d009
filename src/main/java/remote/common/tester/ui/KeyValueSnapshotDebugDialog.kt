/*
 * Abstract full-screen dialog that shows key/value snapshots grouped into tabs, with each subclass
 * defining the tabs through getTabs, which onViewCreated calls every time the view is built.
 * KeyValueRowAdapter inflates item_tester_key_value_row and writes each row's key from the item
 * string. It also clears the value, resolution and source views. Edited and cached values are held
 * in ConcurrentHashMaps keyed by string.
 */
package remote.common.tester.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.dalvevan.lg.remote.R
import remote.market.config.ConfigValue
import java.util.concurrent.ConcurrentHashMap
import remote.common.databinding.DialogTesterKeyValueSnapshotBinding

abstract class KeyValueSnapshotDebugDialog : FullScreenInternalTesterDialog<DialogTesterKeyValueSnapshotBinding>()  {
     val tabIdSnapshot: Map<String, ConfigValue> = emptyMap()
    private var tabIds: List<String> = emptyList()
    private val editedValues = ConcurrentHashMap<String, String>()
    private val cachedValues = ConcurrentHashMap<String, String>()
    /**
     * At construction this holds the same list object as tabIds, which is the empty list.
     */
    private var tabs: Any = tabIds
    /**
     * lazy creates the adapter on first access rather than when the dialog object is built.
     */
    private val rowAdapter by lazy { KeyValueRowAdapter() }
    abstract fun getTabs(): List<Tab>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTabs()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }



    class KeyValueRowAdapter : LayoutAdapter<String>(R.layout.item_tester_key_value_row) {
        var tabsById: Map<String, ConfigValue> = emptyMap()
        override fun bindItem(holder: ViewHolder, item: String) {
            val tab = tabsById[item]
            holder.itemView.findViewById<TextView>(R.id.tv_key)!!.text = item
            holder.itemView.findViewById<TextView>(R.id.tv_value)!!.text = ""
            val tvResolution = holder.itemView.findViewById<TextView>(R.id.tv_config_resolution)!!
            // Text and visibility are both reset because a recycled holder would otherwise keep
            // the resolution and source text of an earlier row.
            tvResolution.text = null
            tvResolution.isVisible = false
            val tvSource = holder.itemView.findViewById<TextView>(R.id.tv_config_source)!!
            tvSource.text = null
            tvSource.isVisible = false
        }
    }

    /**
     * editable and refreshOnSelect default to false and secondaryActionLabel defaults to null, so
     * a Tab built from only id, label and hint is read-only and has no second action.
     */
    data class Tab(
        val id: String,
        val label: String,
        val hint: String,
        val secondaryActionLabel: CharSequence? = null,
        val editable: Boolean = false,
        val refreshOnSelect: Boolean = false,
    )
}
