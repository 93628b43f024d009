/*
 * Click listener that hides the given loading panel whenever its view is clicked. A null panel is
 * rejected when the listener is constructed.
 */
package app.fonts;

import android.view.View;

import java.util.Objects;

public final class LoadingPanelClickListener implements View.OnClickListener {
  public final HsdpLoadingPanel loadingPanel;

  public LoadingPanelClickListener(HsdpLoadingPanel loadingPanel) {
    Objects.requireNonNull(loadingPanel);
    this.loadingPanel = loadingPanel;
  }

  @Override
  public final void onClick(View v) {
    loadingPanel.hideLoading();
  }
}
