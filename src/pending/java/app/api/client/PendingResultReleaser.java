/*
 * Holds a BasePendingResult and, when this holder is finalized by the garbage collector, passes
 * that result's OooO0oo field to the static BasePendingResult.OooOO0O.
 */
package app.api.client;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultReleaser {
    public final BasePendingResult pendingResult;

    public PendingResultReleaser(BasePendingResult result) {
        this.pendingResult = result;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.OooOO0O(this.pendingResult.OooO0oo);
        super.finalize();
    }
}
