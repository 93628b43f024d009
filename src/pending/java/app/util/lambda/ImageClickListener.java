/*
 * Click listener with two behaviours picked by kind. Kind 0 passes its hl, its Image and the
 * clicked view to hl.a; any other kind switches the test event panel to the AD_ONLY filter and
 * refreshes its list.
 */
package app.util.lambda;

import android.view.View;

import com.inmobi.media.ads.network.inmobiJson.model.Image;
import com.inmobi.media.hl;

import remote.common.tester.EventsListPanelFragment;
import remote.common.tester.TestEventLogger;
import remote.common.ui.BaseBindingRcvAdapter;

public final class ImageClickListener implements View.OnClickListener {
  public final Object first;
  public final Object second;
  public final int kind;

  public ImageClickListener(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        hl this_ = (hl) first;
        hl.a(this_, (Image) this.second, view);
        break;
      default:
        TestEventLogger.AdFilter filterAll = TestEventLogger.AdFilter.AD_ONLY;
        EventsListPanelFragment fragment = (EventsListPanelFragment) first;
        BaseBindingRcvAdapter adapter = (BaseBindingRcvAdapter) second;
        // The static TestEventLogger.currentFilter is set first, so every reader of it sees
        // AD_ONLY before the fragment updates its filter and refreshes the list through the
        // adapter.
        TestEventLogger.currentFilter = filterAll;
        ((EventsListPanelFragment) fragment).updateAdFilter(filterAll);
        ((EventsListPanelFragment) fragment).refreshList(adapter);
    }

  }
}
