/*
 * Implements a status listener that, once its callback runs, removes the stored pending result
 * from the OooO00o collection of the zaaa object given to the constructor.
 */
package app.api.client;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.internal.zaaa;

/**
 * When the status callback fires, an entry is dropped from registry.OooO00o.
 */
public final class PendingResultRemover implements PendingResult.StatusListener {
    public final zaaa registry;
    private final com.google.android.gms.cast.OooO0o0_2 pendingResult;

    public PendingResultRemover(zaaa map, com.google.android.gms.cast.OooO0o0_2 someRemoteCall) {
        this.registry = map;
        this.pendingResult = someRemoteCall;
    }

    @Override
    public final void OooO00o() {
        // Removes the very object passed to the constructor, so only an entry equal to it is
        // affected.
        this.registry.OooO00o.remove(this.pendingResult);
    }
}
