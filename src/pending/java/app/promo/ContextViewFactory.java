/*
 * Builds a fresh view for the stored Context on each invoke, choosing by kind: 0 gives a new
 * BannerAdView, and any other value gives whatever r.a returns for that context.
 */
package app.promo;

import android.content.Context;

import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;
import com.inmobi.media.r;

import kotlin.jvm.functions.Function0;

public final class ContextViewFactory implements Function0 {
    public final int kind;
    public final Context context;

    public ContextViewFactory(final Context context, final int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final BannerAdView view = new BannerAdView(this.context, null);
                // The destroy-on-detach setting is cleared before the view is returned.
                view.setDestroyAdWhenDetachedFromWindow(false);
                return view;
            }
            default: {
                return r.a(this.context);
            }
        }
    }
}
