/*
 * Deferred banner callback. When invoked, it does nothing unless the session's view states still
 * treat this ad view and load state as current. If they do, it hides the loading content of the
 * holder's banner view. It returns Unit in both cases.
 */
package app.ads3;

import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

import touchpad.BannerHolder;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;


public final class BannerPostAction implements Function0 {
    public final BannerSession session;
    public final AdView adView;

    public final ViewStateMap.LoadState loadState;

    public final BannerHolder binding;

    public BannerPostAction(final BannerSession loader, final AdView request, final ViewStateMap.LoadState state, final BannerHolder binding) {
        this.session = loader;
        this.adView = request;
        this.loadState = state;
        this.binding = binding;
    }

    @Override
    public final Object invoke() {
        // A stale ad view or load state returns early and leaves the banner view as it is.
        if (!this.session.getViewStates().isCurrent(this.adView, this.loadState)) {
            return Unit.INSTANCE;
        }
        BannerHolder currentBinding = binding;
        BannerAdView view = currentBinding.binding;
        // Queued on the view's message queue rather than run inline. ViewPostTask (merged) case 1
        // ends the slot's loading sweep: un-merged here.
        view.post(() -> view.getBinding().adLoading.hideContent());
        return Unit.INSTANCE;
    }
}
