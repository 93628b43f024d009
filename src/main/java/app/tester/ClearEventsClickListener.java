/*
 * Empties the tester's shared event list and posts a change signal while holding TesterLogger's
 * lock, then refreshes the fragment's list through the supplied adapter and shows a short toast.
 */
package app.tester;

import android.view.View;
import android.widget.Toast;

import kotlin.Unit;

import remote.common.tester.EventsListPanelFragment;
import remote.common.tester.TesterLogger;
import remote.common.ui.BaseBindingRcvAdapter;

public final class ClearEventsClickListener implements View.OnClickListener {
    public final EventsListPanelFragment fragment;
    public final BaseBindingRcvAdapter adapter;

    public ClearEventsClickListener(EventsListPanelFragment eventsListPanelFragment, BaseBindingRcvAdapter baseBindingRcvAdapter) {
        this.fragment = eventsListPanelFragment;
        this.adapter = baseBindingRcvAdapter;

    }

    @Override
    public final void onClick(View view) {
        EventsListPanelFragment fragment = this.fragment;
        BaseBindingRcvAdapter adapter = this.adapter;
        // Clearing and posting share one lock hold, so other code locking on TesterLogger.lock
        // never sees the list emptied without the matching change signal.
        synchronized (TesterLogger.lock) {
            TesterLogger.events.clear();
            TesterLogger.eventsChanged.postValue(Unit.INSTANCE);
        }
        // Runs after the lock is released, so the refresh reads the already-emptied list.
        fragment.refreshList(adapter);
        Toast.makeText(fragment.requireContext(), "已清空", Toast.LENGTH_SHORT).show();
    }
}
