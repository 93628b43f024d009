/*
 * Defers a deeplink call on an ActivityHandler. Tag 0 runs one static ActivityHandler method and
 * any other tag runs another, and each receives the handler, the deeplink and the stored long
 * unchanged.
 */
package com.adjust.sdk;

public final class OooOo00_2 implements Runnable {
    public final int retry;
    public final ActivityHandler guard;
    public final AdjustDeeplink deeplink;
    public final long TEN_SECONDS_MILLI;

    public OooOo00_2(final ActivityHandler guard, final AdjustDeeplink deeplink, final long TEN_SECONDS_MILLI, final int retry) {
        this.retry = retry;
        this.guard = guard;
        this.deeplink = deeplink;
        this.TEN_SECONDS_MILLI = TEN_SECONDS_MILLI;
    }

    @Override
    public final void run() {
        // Any nonzero tag, not just 1, selects the second method.
        switch (retry){
            case 0: {
                ActivityHandler.Oooo0(guard, deeplink, TEN_SECONDS_MILLI);
                break;
            }
            default: {
                ActivityHandler.OooOo(guard, deeplink, TEN_SECONDS_MILLI);
                break;
            }
        }
    }
}
