/*
 * Handles the splash screen's consent result. It stores the result in adDismissed and, if the
 * activity has not navigated yet and ads may be requested, shows an app-open ad with a completion
 * callback or runs that callback straight away.
 */
package app.ui.splash;

import com.dalvevan.lg.remote.presentation.shell.SplashActivity;

import app.ads2.AdConfig2;
import app.ads2.AdManager;

import app.callbacks.ActionCallback;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ConsentCallback implements Function1 {

    public final SplashActivity activity;

    public ConsentCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean canRequestAds = ((Boolean) obj).booleanValue();
        this.activity.adDismissed = canRequestAds;
        // After navigation the result is only recorded and no ad is started.
        if (!this.activity.navigated) {
            boolean shouldShowAd = false;
            if (canRequestAds) {
                ActionCallback onAdComplete = new ActionCallback(2, this.activity);
                AdConfig2 adConfig = AdConfig2.instance;
                AdConfig2.canShowAppOpenAd();
                shouldShowAd = AdConfig2.canShowAppOpenAd();

                if (shouldShowAd) {
                    AdManager.instance.show(this.activity, AdManager.AdPlacement.DEFAULT, onAdComplete);
                } else {
                    // With no ad to show, the completion callback runs at once, so the same
                    // follow-up happens as after the ad.
                    onAdComplete.invoke();
                }
            }
        }
        return Unit.instance;
    }
}
