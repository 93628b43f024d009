/*
 * Click handler that asks its LoadingPanel to hide the loading view, so any click on the attached
 * view triggers the hide.
 */
package app.text;

import android.view.View;

import java.util.Objects;

public final class LoadingPanelClickListener implements View.OnClickListener {
    public final LoadingPanel panel;

    public LoadingPanelClickListener(LoadingPanel panel) {
        // A null panel fails here at construction instead of at the first click.
        Objects.requireNonNull(panel);
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        this.panel.hideLoading();
    }
}
