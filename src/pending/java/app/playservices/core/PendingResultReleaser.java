/*
 * Ties cleanup of a BasePendingResult to garbage collection: when this holder is finalized, it
 * passes the result's OooO0oo to the static BasePendingResult.OooOO0O.
 */
package app.playservices.core;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Objects;

public final class PendingResultReleaser {

    public final BasePendingResult pendingResult;

    public PendingResultReleaser(BasePendingResult pendingResult) {
        // The pending result must be non-null, because finalize dereferences it.
        this.pendingResult = Objects.requireNonNull(pendingResult);
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult resultImpl = pendingResult;
        BasePendingResult.OooOO0O(resultImpl.OooO0oo);
        super.finalize();
    }

}
