/*
 * Routes a view click to one of two handlers picked by kind. Kind 0 hands the stored owner, item
 * and clicked view to hl.a. Any other kind switches the tester event list to ad-only events. The
 * owner and item are untyped, so each must match the casts of the chosen branch.
 */
package app.parse;

import android.view.View;

import com.inmobi.media.ads.network.inmobiJson.model.Image;
import com.inmobi.media.hl;

import remote.common.tester.EventsListPanelFragment;
import remote.common.tester.TesterLogger;
import remote.common.ui.BaseBindingRcvAdapter;

public final class ClickListener implements View.OnClickListener {
    // Selects which click handler runs.
    public final int kind;
    public final Object owner;
    public final Object item;

    public ClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects hl.a. Every other kind, such as 1 or 7, runs the filter branch, where a
        // mismatched owner or item fails with ClassCastException on click.
        switch (this.kind) {
            case 0:
                hl.a((hl) this.owner, (Image) this.item, view);
                return;
            default:
                TesterLogger.EventFilter eventFilter = TesterLogger.EventFilter.AD_ONLY;
                EventsListPanelFragment eventsListPanelFragment = (EventsListPanelFragment) this.owner;
                BaseBindingRcvAdapter baseBindingRcvAdapter = (BaseBindingRcvAdapter) this.item;
                // The shared static filter is set before the fragment is told, so code reading
                // TesterLogger.currentFilter during the refresh already sees AD_ONLY.
                TesterLogger.currentFilter = eventFilter;
                eventsListPanelFragment.updateFilterState(eventFilter);
                eventsListPanelFragment.refreshList(baseBindingRcvAdapter);
                return;
        }
    }
}
