/*
 * Adapts a Facebook Audience Network rewarded video ad to the Google Mobile Ads mediation
 * rewarded-ad contract. loadAd builds a RewardedVideoAd and loads it with this object as its
 * listener. onAdLoaded hands the adapter to the load callback and keeps the returned
 * MediationRewardedAdCallback, through which later click, impression, show, reward and close
 * events are reported. showAd needs loadAd to have run first, because it calls show on the ad
 * object that loadAd creates. The showRequested flag decides whether an error counts as a load or
 * a show failure, and the closed flag lets the close report fire at most once.
 */
package app.ads.facebook;

import remote.pairing.PairingHelper;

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

public class FacebookRewardedAdapter implements MediationRewardedAd, RewardedVideoAdExtendedListener {

  /**
   * Supplies the context, the placement parameters, the bid response and the bid passed to the
   * load config.
   */
  public final MediationRewardedAdConfiguration adConfiguration;
  public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
      loadCallback;
  /**
   * Stays null until onAdLoaded stores what loadCallback.onSuccess returns; most event handlers
   * skip reporting while it is null.
   */
  public MediationRewardedAdCallback adCallback;
  public RewardedVideoAd facebookAd;
  /**
   * Set by showAd before show is called, so an error during display is reported as a show failure
   * rather than a load failure.
   */
  public final AtomicBoolean showRequested = new AtomicBoolean();
  /**
   * getAndSet lets only the first of the closed or activity-destroyed events report onAdClosed.
   */
  public final AtomicBoolean closed = new AtomicBoolean();

  public final PairingHelper helper;

  /** Creates a new FacebookRewardedAdapter object. */
  public FacebookRewardedAdapter(
      @NonNull MediationRewardedAdConfiguration mediationAdConfiguration,
      @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
          mediationAdLoadCallback, final PairingHelper helper) {
    adConfiguration = mediationAdConfiguration;
    loadCallback = mediationAdLoadCallback;
    this.helper = helper;
  }

  /**
   * The type returned here goes into the load config; the subclass overrides it with the
   * rewarded-interstitial type.
   */
  @NonNull
  public AdExperienceType getAdExperienceType() {
    return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED;
  }

  public final void loadAd() {
    Context context = adConfiguration.OooO0OO;
    String placementID = FacebookMediationAdapter.getPlacementID(adConfiguration.OooO0o0);

    // A null or empty placement ID reports error 101 to loadCallback and returns before any ad
    // object is created, so facebookAd stays null.
    if (TextUtils.isEmpty(placementID)) {
      AdError error =
          new AdError(
              101,
              "Failed to request ad. PlacementID is null or empty.",
              "com.google.ads.mediation.facebook");
      Log.e(FacebookMediationAdapter.TAG, "Failed to request ad. PlacementID is null or empty.");
      loadCallback.onFailure(error);
      return;
    }

    // Applied to the configuration before the Facebook ad object is created and loaded.
    FacebookMediationAdapter.setMixedAudience(adConfiguration);

    facebookAd = new RewardedVideoAd(context, placementID);

    String bidResponse = adConfiguration.OooO0oo;

    // The bid response is attached as mediation hints only when it is non-empty; otherwise no
    // hints are set.
    if (!TextUtils.isEmpty(bidResponse)) {
      facebookAd.setExtraHints(new ExtraHints.Builder().mediationData(bidResponse).build());
    }

    // Registering this as the listener routes every ad event to the methods below.
    facebookAd.loadAd(
        facebookAd
            .buildLoadAdConfig()
            .withAdListener(this)
            .withBid(adConfiguration.OooO0Oo)
            .withAdExperience(getAdExperienceType())
            .build());
  }

  @Override
  public void onAdClicked(Ad ad) {
    if (adCallback != null) {
      adCallback.reportAdClicked();
    }
  }

  @Override
  public void onAdLoaded(Ad ad) {
    // The callback returned by onSuccess becomes adCallback and is used for every later event
    // report.
    if (loadCallback != null) {
      adCallback = loadCallback.onSuccess(this);
    }
  }

  @Override
  public void onError(Ad ad, com.facebook.ads.AdError error) {
    AdError adError = FacebookMediationAdapter.getAdError(error);
    // Example: an error before showAd reaches loadCallback.onFailure, while the same error after
    // showAd reaches adCallback.onAdFailedToShow.
    if (showRequested.get()) {
      Log.w(FacebookMediationAdapter.TAG, adError.OooO0O0);
      if (adCallback != null) {
        adCallback.onAdFailedToShow(adError);
      }
    } else {
      Log.w(FacebookMediationAdapter.TAG, adError.OooO0O0);
      if (loadCallback != null) {
        loadCallback.onFailure(adError);
      }
    }
    // The ad is destroyed after either kind of error; it is non-null here because only the ad
    // created in loadAd has this listener.
    facebookAd.destroy();
  }

  @Override
  public void onLoggingImpression(Ad ad) {
    if (adCallback != null) {
      adCallback.reportAdImpression();
    }
  }

  @Override
  public void onRewardedVideoActivityDestroyed() {
    // Example: a close followed by a destroyed event reports onAdClosed once, because the second
    // event sees closed already true; both events still destroy the ad.
    if (!closed.getAndSet(true)) {
      if (adCallback != null) {
        adCallback.onAdClosed();
      }
    }
    if (facebookAd != null) {
      facebookAd.destroy();
    }
  }

  @Override
  public void onRewardedVideoClosed() {
    if (!closed.getAndSet(true)) {
      if (adCallback != null) {
        adCallback.onAdClosed();
      }
    }
    if (facebookAd != null) {
      facebookAd.destroy();
    }
  }

  @Override
  public void onRewardedVideoCompleted() {
    // The video-complete report is made first, then the reward.
    adCallback.onVideoComplete();
    adCallback.onUserEarnedReward();
  }

  @Override
  public void showAd(@NonNull Context context) {
    showRequested.set(true);
    // If show returns false, error 110 is reported, the ad is destroyed, and the method returns
    // without reporting start or opened.
    if (!facebookAd.show()) {
      AdError error =
          new AdError(110, "Failed to present rewarded ad.", "com.google.ads.mediation.facebook");
      Log.w(FacebookMediationAdapter.TAG, "Failed to present rewarded ad.");
      if (adCallback != null) {
        adCallback.onAdFailedToShow(error);
      }
      facebookAd.destroy();
      return;
    }
    if (adCallback != null) {
      // The video start is reported before the opened event.
      adCallback.onVideoStart();
      adCallback.onAdOpened();
    }
  }
}
