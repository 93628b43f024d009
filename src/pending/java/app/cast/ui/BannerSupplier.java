/*
 * Runs one of three no-argument actions chosen by kind: it builds a banner ad view, opens a fixed
 * support web page, or returns the result of r.a for the context.
 */
package app.cast.ui;

import app.ui4.AppUtils;

import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;
import com.inmobi.media.r;

import kotlin.Unit;

public final class BannerSupplier implements kotlin.jvm.functions.Function0 {
    // Selects which supplier body invoke() runs.
    public final int kind;
    public final android.content.Context context;

    /**
     * Arguments arrive as (context, kind), the reverse of the field order; both are stored
     * unchanged.
     */
    public BannerSupplier(android.content.Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                BannerAdView bannerAdView = new BannerAdView(context, null);
                bannerAdView.setDestroyAdWhenDetachedFromWindow(false);
                return bannerAdView;
            case 1:
                AppUtils.openUrl(context, "https://www.samsung.com/ph/support/#productsupport/");
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 and 1 lands here.
                return r.a(context);
        }
    }
}
