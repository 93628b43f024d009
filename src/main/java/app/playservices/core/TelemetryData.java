/*
 * Bundles one recorded method invocation with a batch size, an interval in milliseconds and an
 * attempt count, as an immutable value.
 */
package app.playservices.core;

import com.google.android.gms.common.internal.MethodInvocation;

public final class TelemetryData {

    public final MethodInvocation invocation;
    public final int batchSize;
    /**
     * TelemetryCompleteListener fills this with its method timeout setting and fills attemptCount
     * with its per-batch invocation limit.
     */
    public final long intervalMs;
    public final int attemptCount;

    public TelemetryData(MethodInvocation invocation, int batchSize, long intervalMs, int attemptCount) {
        this.invocation = invocation;
        this.batchSize = batchSize;
        this.intervalMs = intervalMs;
        this.attemptCount = attemptCount;
    }

}
