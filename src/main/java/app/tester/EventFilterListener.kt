/*
 * Toggling a compound button sets TesterLogger.enabled, then hands the logger's current filter to
 * the fragment and refreshes its list through the adapter.
 */
package app.tester

import android.widget.CompoundButton
import remote.common.tester.EventsListPanelFragment
import remote.common.tester.TesterLogger
import remote.common.ui.BaseBindingRcvAdapter

class EventFilterListener(
    private val fragment: EventsListPanelFragment,
    private val adapter: BaseBindingRcvAdapter
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Filter state is updated before the refresh, so the redrawn list reflects it.
     */
    override fun onCheckedChanged(view: CompoundButton, enabled: Boolean) {
        // Update logger state
        TesterLogger.enabled = enabled
        val filter = TesterLogger.filter

        // Update fragment state
        fragment.updateFilterState(filter)

        // Refresh list
        fragment.refreshList(adapter)
    }
}
