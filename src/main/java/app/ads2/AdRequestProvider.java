/*
 * Supplies a new EmptyHolder built with 0 each time it is invoked.
 */
package app.ads2;

import ads.banner.check.EmptyHolder;

import kotlin.jvm.functions.Function0;

public final class AdRequestProvider implements Function0 {
    @Override
    public Object invoke() {
        return new EmptyHolder(0);
    }
}
