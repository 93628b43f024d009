package app.ads3;

import android.view.View;

import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

import banner.BannerBinding;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import tasks.ViewPostTask;

/**
 * Runs after a banner load and acts only while that load is still the current one.
 */
public final class BannerPostAction implements Function0 {
    public final BannerSession session;
    public final AdView adView;

    public final ViewStateTracker.LoadState loadState;

    public final BannerBinding binding;

    public BannerPostAction(final BannerSession loader, final AdView request, final ViewStateTracker.LoadState state, final BannerBinding binding) {
        this.session = loader;
        this.adView = request;
        this.loadState = state;
        this.binding = binding;
    }

    @Override
    public final Object invoke() {
        // Ignore callbacks for a superseded ad view or load state.
        if (!this.session.viewStates.isCurrent(this.adView, this.loadState)) {
            return Unit.INSTANCE;
        }
        BannerBinding currentBinding = binding;
        int flags = BannerAdView.stabilityFlags;
        View view = (BannerAdView) currentBinding.view;
        // Queued on the view's message queue rather than run inline.
        view.post(new ViewPostTask(1, view));
        return Unit.INSTANCE;
    }
}
