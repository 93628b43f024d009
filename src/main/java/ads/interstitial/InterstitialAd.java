/*
 * An AdRequestConfig subclass; its protected constructor passes null for every one of the nine
 * parent arguments.
 */
package ads.interstitial;

import ads.response2.AdRequestConfig;

public final class InterstitialAd extends AdRequestConfig {

    protected InterstitialAd() {
        super(null, null, null, null, null, null, null, null, null);
    }
}
