/*
 * Callback that posts a banner update only if the holder's view cache still treats this ad view
 * and load request as the current pair. It returns Unit either way, so callers cannot tell whether
 * an update was posted.
 */
package ads.banner.check;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.ui.MultiCallback;

public final class BannerShowTask implements Function0 {
    public final BannerAdHolder manager;
    public final AdView adView;
    public final ViewLoadTracker.LoadRequest listener;
    public final MultiCallback completion;

    public BannerShowTask(BannerAdHolder manager, AdView adView, ViewLoadTracker.LoadRequest listener, MultiCallback completion) {
        this.manager = manager;
        this.adView = adView;
        this.listener = listener;
        this.completion = completion;
    }

    @Override
    public final Object invoke() {
        // A task left over from an earlier request fails this check and returns without posting,
        // so it cannot push an update for a banner that has since been replaced.
        if (!manager.viewCache.isCurrentRequest(this.adView, this.listener)) {
            return Unit.INSTANCE;
        }
        completion.postBannerUpdate();
        return Unit.INSTANCE;
    }
}
