/*
 * Click listener shared by two dialogs and chosen by kind: kind 0 handles a tap on a rating star,
 * and any other kind switches a tester panel to the tab at index. For a star tap with a new
 * rating, the rating is logged to three sinks, and each star is restyled. The confirm button label
 * changes, and the selected stars pulse. Tapping the star that matches the current count does
 * nothing, so no duplicate rate_star event is sent.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import kotlin.Pair;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.databinding.DialogRateUsBinding;
import com.dalvevan.lg.remote.presentation.common.view.RateUsDialog;
import com.dalvevan.lg.remote.presentation.common.view.StarImageView;

import java.util.Iterator;

import remote.common.tester.ui.TesterTabbedPanelDialog;
import remote.common.ui.BaseBindingDialog;
import remote.market.analytics.AnalyticsManager;

public final class RateUsClickListener implements View.OnClickListener {
    public final int index;
    public final BaseBindingDialog owner;
    public final int kind;

    public RateUsClickListener(BaseBindingDialog owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // index is zero-based, so tapping the third star gives a rating n of 3.
                final int n = this.index + 1;
                final RateUsDialog rateUsDialog = (RateUsDialog) this.owner;
                if (n != rateUsDialog.getStarCount()) {
                    final Pair[] pairs = new Pair[1];
                    pairs[0] = new Pair<String, String>("star_count", String.valueOf(n));
                    final Bundle bundle = androidx.core.os.BundleKt.bundleOf(pairs);
                    AnalyticsManager.INSTANCE.logEvent("rate_star", bundle);
                    remote.common.tester.TesterLogger.INSTANCE.logEvent(bundle, "rate_star");
                    app.ui4.Logger2.INSTANCE.log("statstics", "rate_star:" + bundle);
                    // Stops the dialog's running star animation before the stars are restyled.
                    rateUsDialog.setAnimationStopped(true);
                    Iterator<StarImageView> iterator = rateUsDialog.getStars().iterator();
                    int i = 0;
                    while (iterator.hasNext()) {
                        int index = i + 1;
                        // The negative check catches the int counter overflowing past
                        // Integer.MAX_VALUE, as Kotlin's indexed iteration does.
                        if (i < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        final StarImageView starImageView = iterator.next();
                        if (starImageView != null) {
                            // Stars are numbered from 1. Those up to n are SAD for ratings 1 to 3
                            // and HAPPY for 4 or more, and the rest are NONE. For example, n = 2
                            // makes stars 1 and 2 SAD.
                            starImageView.setType((index <= n && n < 4) ? StarImageView.Type.SAD : ((index <= n && n >= 4) ? StarImageView.Type.HAPPY : StarImageView.Type.NONE));
                        }
                        i = index;
                    }
                    // The count is stored only after the redraw, and the equality check above
                    // compares against it on the next tap.
                    rateUsDialog.setStarCount(n);
                    final DialogRateUsBinding binding = rateUsDialog.getBinding();
                    if (binding != null) {
                        final TextView btnConfirm = binding.btnConfirm;
                        if (btnConfirm != null) {
                            // Ratings up to 3 show the confirm label; 4 or more show the sure
                            // label with an exclamation mark appended.
                            btnConfirm.setText((n <= 3) ? rateUsDialog.getString(R.string.confirm) : rateUsDialog.getString(R.string.sure) + "!");
                        }
                    }
                    Iterator<StarImageView> iterator2 = rateUsDialog.getStars().iterator();
                    int j = 0;
                    while (iterator2.hasNext()) {
                        int index2 = j + 1;
                        if (j < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        final StarImageView starImageView2 = iterator2.next();
                        // Only stars 1 through n get the pulse animation; null entries are skipped
                        // but still advance the numbering.
                        if (index2 <= n && starImageView2 != null) {
                            app.support.AnimationUtilsKtKt.pulseView(1.0f, 1.1f, 1, 1, starImageView2);
                        }
                        j = index2;
                    }
                    return;
                }
                return;
            }
            // Any nonzero kind casts owner to the tester panel dialog, so a mismatched owner
            // throws ClassCastException.
            default: {
                ((TesterTabbedPanelDialog) owner).selectTab(index, false);
            }
        }
    }
}
