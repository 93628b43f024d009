/*
 * Immutable record of one MethodInvocation with its attempt number, elapsed time and an int code.
 * No argument is validated.
 */
package app.api.client;

import com.google.android.gms.common.internal.MethodInvocation;

public final class InvocationRecord {
    public final MethodInvocation invocation;
    public final int attempt;
    /**
     * Elapsed time in milliseconds, stored exactly as the caller passes it.
     */
    public final long durationMillis;
    public final int code;

    public InvocationRecord(MethodInvocation methodInvocation, int attempt, long durationMillis, int code) {
        this.invocation = methodInvocation;
        this.attempt = attempt;
        this.durationMillis = durationMillis;
        this.code = code;
    }
}
