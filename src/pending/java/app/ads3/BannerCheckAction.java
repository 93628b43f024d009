/*
 * Deferred banner check. When invoked, it confirms that the session's view states still treat the
 * given ad view and load state as current. Only then does it post a ViewPostTask built with code 1
 * and the banner view onto that view's message queue, so the task runs later. It returns Unit
 * either way.
 */
package app.ads3;

import android.view.View;

import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

import banner.BannerBinding;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import tasks.ViewPostTask;

public final class BannerCheckAction implements Function0 {
    public final BannerSession session;
    public final AdView adView;

    public final ViewStateTracker.LoadState loadState;

    public final BannerBinding binding;

    public BannerCheckAction(final BannerSession loader, final AdView request, final ViewStateTracker.LoadState state, final BannerBinding binding) {
        this.session = loader;
        this.adView = request;
        this.loadState = state;
        this.binding = binding;
    }

    @Override
    public final Object invoke() {
        // A stale ad view or load state ends the action without touching the view.
        if (!this.session.viewStates.isCurrent(this.adView, this.loadState)) {
            return Unit.INSTANCE;
        }
        BannerBinding currentBinding = binding;
        int flags = BannerAdView.stabilityFlags;
        View view = (BannerAdView) currentBinding.view;
        view.post(new ViewPostTask(1, view));
        return Unit.INSTANCE;
    }
}
