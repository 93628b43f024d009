/*
 * Keeps the whole load and show flow of FacebookRewardedAdapter and changes only the experience
 * type. loadAd passes that type to withAdExperience, so the same Facebook ad is requested as a
 * rewarded interstitial.
 */
package app.ads.facebook;

import remote.pairing.PairingHelper;

import androidx.annotation.NonNull;

import com.facebook.ads.AdExperienceType;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public final class RewardedInterstitialAdapter extends FacebookRewardedAdapter {

  public RewardedInterstitialAdapter(
          @NonNull MediationRewardedAdConfiguration mediationAdConfiguration,
          @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
          mediationAdLoadCallback, final PairingHelper helper) {
    // All three arguments go to the parent constructor unchanged, and the parent keeps them for
    // loading and event reporting.
    super(mediationAdConfiguration, mediationAdLoadCallback, helper);
  }

  @NonNull
  @Override
  public final AdExperienceType getAdExperienceType() {
    return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL;
  }
}
