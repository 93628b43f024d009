/*
 * An AdRequestConfig subclass whose only constructor passes null for all nine parent arguments.
 */
package ads.appopen;

import ads.response2.AdRequestConfig;

public final class AppOpenAd extends AdRequestConfig {

    protected AppOpenAd() {
        super(null, null, null, null, null, null, null, null, null);
    }
}
