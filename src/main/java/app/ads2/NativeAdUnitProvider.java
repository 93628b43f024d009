/*
 * Creates a new BannerAdHolder for a second fixed ad unit id string whenever invoked.
 */
package app.ads2;

import ads.banner.check.BannerAdHolder;

import kotlin.jvm.functions.Function0;

public final class NativeAdUnitProvider implements Function0 {
    @Override
    public Object invoke() {
        return new BannerAdHolder("YOUR_AD_UNIT_ID_2");
    }
}
