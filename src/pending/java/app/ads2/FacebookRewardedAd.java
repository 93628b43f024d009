/*
 * Adapts an Audience Network rewarded video ad to the Google Mobile Ads mediation rewarded-ad
 * interface. loadAd checks the placement ID, creates the RewardedVideoAd and loads it with this
 * object as listener; onAdLoaded hands this object to the load callback and keeps the returned ad
 * callback, to which click, impression, show, reward and close events are then reported. Two
 * atomic flags are shared by the listener methods: showRequested decides whether an error is a
 * load or a show failure, and closeNotified limits close reporting to one call. loadAd must run
 * before showAd, which uses the ad object loadAd creates.
 */
package app.ads2;

import app.functions.FlagSampleStream;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdExperienceType;
import com.facebook.ads.ExtraHints;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdExtendedListener;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

public class FacebookRewardedAd implements MediationRewardedAd, RewardedVideoAdExtendedListener {

    /**
     * The ad configuration.
     */
    public final MediationRewardedAdConfiguration adConfiguration;

    /**
     * The load callback.
     */
    public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
            loadCallback;

    /**
     * The callback.
     */
    public MediationRewardedAdCallback adCallback;

    /**
     * The rewarded ad.
     */
    public RewardedVideoAd rewardedVideoAd;

    /**
     * Atomic flag indicating whether this ad has been requested for display.
     */
    public final AtomicBoolean showRequested = new AtomicBoolean();
    /**
     * Set by whichever close event arrives first; getAndSet returns false only on that first call,
     * so onAdClosed is reported at most once.
     */
    public final AtomicBoolean closeNotified = new AtomicBoolean();

    /**
     * Used only in loadAd, where getClass() is called on it before the ad object is created.
     */
    public final FlagSampleStream adHelper;

    public FacebookRewardedAd(MediationRewardedAdConfiguration adConfiguration,
                              MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback,
                              final FlagSampleStream adHelper) {
        this.adConfiguration = adConfiguration;
        this.loadCallback = loadCallback;
        this.adHelper = adHelper;
    }

    @NonNull
    public AdExperienceType getAdExperienceType() {
        return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED;
    }

    /**
     * Except for a missing placement ID, which fails here directly, the load outcome arrives later
     * through onAdLoaded or onError.
     */
    public final void loadAd() {

        final MediationRewardedAdConfiguration configuration = adConfiguration;
        final Context context = configuration.OooO0OO;
        final String placementId = FacebookMediationAdapter.getPlacementID(configuration.OooO0o0);

        // A null or empty ID fails the request with code 101 before any ad object exists, so
        // rewardedVideoAd stays null.
        if (TextUtils.isEmpty(placementId)) {
            AdError error =
                    new AdError(
                            101,
                            "Failed to request ad. PlacementID is null or empty.",
                            "com.google.ads.mediation.facebook");
            Log.e(FacebookMediationAdapter.TAG, "Failed to request ad. PlacementID is null or empty.");
            loadCallback.onFailure(error);
            return;
        }

        FacebookMediationAdapter.setMixedAudience(configuration);

        adHelper.getClass();
        rewardedVideoAd = new RewardedVideoAd(context, placementId);

        // A non-empty bid response is attached as mediation data; a null or empty one leaves the
        // ad without extra hints.
        String bidResponse = adConfiguration.OooO0oo;

        if (!TextUtils.isEmpty(bidResponse)) {
            rewardedVideoAd.setExtraHints(
                    new ExtraHints.Builder().mediationData(bidResponse).build());
        }

        // The experience type comes from the overridable getAdExperienceType, so a subclass
        // changes the requested format without touching this method.
        rewardedVideoAd
                .loadAd(
                        rewardedVideoAd
                                .buildLoadAdConfig()
                                .withAdListener(this)
                                .withBid(adConfiguration.OooO0Oo)
                                .withAdExperience(getAdExperienceType())
                                .build());
    }

    @Override
    public final void onAdClicked(final Ad ad) {
        if (adCallback != null) {
            adCallback.reportAdClicked();
        }
    }

    /**
     * Until this runs adCallback is null, and the click, impression, close and show handlers skip
     * reporting to it.
     */
    @Override
    public final void onAdLoaded(final Ad ad) {
        if (loadCallback != null) {
            adCallback = loadCallback.onSuccess(this);
        }
    }

    /**
     * Example: an error arriving before showAd goes to loadCallback.onFailure; one arriving after
     * showAd goes to adCallback.onAdFailedToShow. Either way the ad object is destroyed.
     */
    @Override
    public final void onError(final Ad ad, final com.facebook.ads.AdError facebookError) {
        AdError error = FacebookMediationAdapter.getAdError(facebookError);

        // Check whether this was a show failure or a load failure.
        if (showRequested.get()) {
            Log.w(FacebookMediationAdapter.TAG, error.OooO0O0);
            if (adCallback != null) {
                adCallback.onAdFailedToShow(error);
            }
        } else {
            Log.w(FacebookMediationAdapter.TAG, error.OooO0O0);
            if (loadCallback != null) {
                loadCallback.onFailure(error);
            }
        }

        rewardedVideoAd.destroy();
    }

    @Override
    public final void onLoggingImpression(final Ad ad) {
        if (adCallback != null) {
            adCallback.reportAdImpression();
        }
    }

    /**
     * If both this and onRewardedVideoClosed fire, only the first reports onAdClosed, while each
     * still destroys the ad object when one exists.
     */
    @Override
    public final void onRewardedVideoActivityDestroyed() {
        if (!closeNotified.getAndSet(true)) {
            if (adCallback != null) {
                adCallback.onAdClosed();
            }
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
    }

    /**
     * Mirrors onRewardedVideoActivityDestroyed and shares its closeNotified flag.
     */
    @Override
    public final void onRewardedVideoClosed() {

        if (!closeNotified.getAndSet(true)) {
            if (adCallback != null) {
                adCallback.onAdClosed();
            }
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
    }

    /**
     * Reports video completion first, then the earned reward.
     */
    @Override
    public final void onRewardedVideoCompleted() {
        adCallback.onVideoComplete();
        adCallback.onUserEarnedReward();
    }

    /**
     * showRequested is set before show() so that any onError raised from then on is routed as a
     * show failure.
     */
    @Override
    public final void showAd(@NonNull Context context) {

        showRequested.set(true);
        // A false return reports code 110 and destroys the ad; success reports video start and
        // then ad opened.
        if (!rewardedVideoAd.show()) {

            AdError error = new AdError(110, "Failed to present rewarded ad.", "com.google.ads.mediation.facebook");
            Log.w(FacebookMediationAdapter.TAG, "Failed to present rewarded ad.");
            if (adCallback != null) {
                adCallback.onAdFailedToShow(error);
            }
            rewardedVideoAd.destroy();
        } else {
            if (adCallback != null) {
                adCallback.onVideoStart();
                adCallback.onAdOpened();
            }
        }
    }
}
