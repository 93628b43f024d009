/*
 * Click listener whose mode is fixed at construction and picks one of two actions for the two
 * stored objects. Mode 0 forwards the click to bm.a with the first and second objects. Any other
 * mode treats the objects as an EventsListPanelFragment and its adapter. It then clears the shared
 * test event log, refreshes the list and shows a short toast.
 */
package app.rx;

import android.view.View;
import android.widget.Toast;

import com.chartboost.sdk.impl.bm;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import remote.common.tester.EventsListPanelFragment;
import remote.common.tester.TestEventLogger;
import remote.common.ui.BaseBindingRcvAdapter;

public final class ClickHandler implements View.OnClickListener {

    public final int mode;

    public final Object first;

    public final Object second;

    public ClickHandler(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                bm.a((bm) this.first, (Function0) this.second, view);
                break;
            default:
                EventsListPanelFragment eventsListPanelFragment = (EventsListPanelFragment) this.first;
                BaseBindingRcvAdapter baseBindingRcvAdapter = (BaseBindingRcvAdapter) this.second;
                // The clear and the change notification happen under TestEventLogger.lock, so they
                // run as one step relative to any other code holding the same lock.
                synchronized (TestEventLogger.lock) {
                    TestEventLogger.events.clear();
                    TestEventLogger.updates.postValue(Unit.INSTANCE);
                }
                // The refresh runs only after the lock is released, so the list is rebuilt after
                // the log has been emptied.
                eventsListPanelFragment.refreshList(baseBindingRcvAdapter);
                Toast.makeText(eventsListPanelFragment.requireContext(), "已清空", 0).show();
                break;
        }
    }
}
