/*
 * Loads and shows as FacebookRewardedAd does; the only change is the experience type, which loadAd
 * reads from getAdExperienceType when building its load config, so requests made by this class ask
 * for the rewarded-interstitial format. The constructor passes its three arguments straight to the
 * parent.
 */
package app.ads2;

import app.functions.FlagSampleStream;

import androidx.annotation.NonNull;

import com.facebook.ads.AdExperienceType;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public final class FacebookRewardedInterstitialAd extends FacebookRewardedAd {

    @NonNull
    @Override
    public final AdExperienceType getAdExperienceType() {
        return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL;
    }

    public FacebookRewardedInterstitialAd(
            MediationRewardedAdConfiguration adConfiguration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
                    loadCallback,
            final FlagSampleStream adHelper) {
        super(adConfiguration, loadCallback, adHelper);
    }
}
