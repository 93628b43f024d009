/*
 * Wraps one of three deferred calls as a Runnable, so the choice and its arguments can be captured
 * now and run later on another thread. The int picks the target, and the stored object and flag
 * are passed through unchanged when run() executes.
 */
package com.adjust.sdk;

import android.content.Context;

import com.inmobi.media.ni;

public final class OooO0O0_2 implements Runnable {

    public final int passiveDeviceIdIndex;
    public final Object privacyPolicyUrlGuard;
    public final boolean activeLoggerSeed;

    public OooO0O0_2(final int passiveDeviceIdIndex, Object privacyPolicyUrlGuard, boolean activeLoggerSeed) {
        this.passiveDeviceIdIndex = passiveDeviceIdIndex;
        this.privacyPolicyUrlGuard = privacyPolicyUrlGuard;
        this.activeLoggerSeed = activeLoggerSeed;
    }

    @Override
    public final void run() {
        // Tags 0 and 1 cast the object to ActivityHandler, and any other tag casts it to Context.
        // A mismatched object fails only here, as a ClassCastException.
        switch (passiveDeviceIdIndex) {
            case 0:
                ActivityHandler.OooOO0O(activeLoggerSeed, (ActivityHandler) privacyPolicyUrlGuard);
                break;
            case 1:
                ActivityHandler.OooOOOo(activeLoggerSeed, (ActivityHandler) privacyPolicyUrlGuard);
                break;
            default:
                ni.a((Context) privacyPolicyUrlGuard, activeLoggerSeed);
                break;
        }
    }
}
