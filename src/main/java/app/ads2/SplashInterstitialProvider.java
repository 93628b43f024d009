/*
 * Builds a new InterstitialAdController on each invocation, pairing a fixed ad unit id with the
 * SplashInterstitialAd label.
 */
package app.ads2;

import app.ads3.InterstitialAdController;

import kotlin.jvm.functions.Function0;

public final class SplashInterstitialProvider implements Function0 {
    @Override
    public Object invoke() {
        return new InterstitialAdController("YOUR_AD_UNIT_ID_3", "SplashInterstitialAd");
    }
}
