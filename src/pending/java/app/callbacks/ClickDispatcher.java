/*
 * A View.OnClickListener that runs one of two click actions picked by kind, with first and second
 * holding that action's arguments, cast only when a click arrives. Kind 0 passes the stored bm,
 * the stored Function0 and the clicked view to bm.a; any other kind switches the tester event list
 * to show all events.
 */
package app.callbacks;

import android.view.View;

import com.chartboost.sdk.impl.bm;

import kotlin.jvm.functions.Function0;

import remote.common.tester.EventsListPanelFragment;
import remote.common.tester.TesterLogger;
import remote.common.ui.BaseBindingRcvAdapter;

public final class ClickDispatcher implements View.OnClickListener {
    // selects the action taken on click
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                bm.a(((bm)this.first), ((Function0)this.second), v);
                return;
            }
            default: {
                TesterLogger.EventFilter filter = TesterLogger.EventFilter.ALL;
                EventsListPanelFragment fragment = (EventsListPanelFragment)this.first;
                BaseBindingRcvAdapter adapter = (BaseBindingRcvAdapter)this.second;
                // The shared TesterLogger.currentFilter and the fragment's own filter are both set
                // to ALL before the list is reloaded through the stored adapter.
                TesterLogger.currentFilter = filter;
                fragment.setFilter(filter);
                fragment.loadEvents(adapter);
                return;
            }
        }
    }
}
