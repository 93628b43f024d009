package remote.common.tester.ui

import remote.common.tester.EventsListPanelFragment

internal class TrackingAcceptanceDebugDialog : TesterTabbedPanelDialog() {

    override fun getTabs(): List<Tab> {
        return buildList<Tab> {
            // Only one tab is returned; the empty addAll adds nothing.
            // app.remote.ui.ServiceFactory2 (merged) case 19, un-merged: the events list panel.
            add(Tab { EventsListPanelFragment() })
            addAll(emptyList())
        }
    }
}
