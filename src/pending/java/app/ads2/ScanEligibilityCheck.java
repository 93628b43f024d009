/*
 * Reports true only when the target NativeAdManager's requestIndex still equals the captured
 * expectedState, AdShowGate allows its requestType, and the device has a network connection; any
 * failed check returns false. The checks run in that order and stop at the first one that fails,
 * so a stale index never reaches the gate or the network check.
 */
package app.ads2;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;

public final class ScanEligibilityCheck implements Function0 {
    public final int expectedState;
    public final NativeAdManager target;

    public ScanEligibilityCheck(int expectedState, NativeAdManager target) {
        this.expectedState = expectedState;
        this.target = target;
    }

    @Override
    public Object invoke() {
        boolean eligible;
        if (this.expectedState == this.target.requestIndex) {
            LinkedHashSet trackedTypes = AdShowGate.trackedTypes;
            if (AdShowGate.canShow(this.target.requestType)) {
                AdConfig config = AdConfig.INSTANCE;
                if (AdConfig.hasNetworkConnection()) {
                    eligible = true;
                    return eligible;
                }
            }
        }

        eligible = false;
        return eligible;
    }
}
