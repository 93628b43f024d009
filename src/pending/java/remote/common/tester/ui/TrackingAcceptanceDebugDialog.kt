package remote.common.tester.ui

import app.remote.ui.ServiceFactory2

internal class TrackingAcceptanceDebugDialog : TesterTabbedPanelDialog() {

    override fun getTabs(): List<Tab> {
        return buildList<Tab> {
            // Only one tab is returned; the empty addAll adds nothing.
            add(Tab(ServiceFactory2(19)))
            addAll(emptyList())
        }
    }
}
