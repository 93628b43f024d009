/*
 * Returns, on each no-argument invocation, a value picked by the kind fixed at construction.
 */
package app.lifecycle;

import ads.banner.check.BannerAdHolder;

import kotlin.jvm.functions.Function0;

import kotlin.random.Random;

public final class AdUnitProvider implements Function0 {
    public final int kind;

    public AdUnitProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // random value in [65536, Integer.MAX_VALUE]
                return Integer.valueOf(Random.Default.nextInt(2147418112) + 65536);
            // Any kind other than 0, negatives included, lands here and builds a new banner ad
            // holder on every call.
            default:
                return new BannerAdHolder("ca-app-pub-0000000000000000/0000000000");
        }
    }
}
