/*
 * Wraps one TrackedComposition, fixed at construction, as a Kotlin Function1 that forwards each
 * argument to it.
 */
package app.functions2;

import app.common.VoidResult;
import kotlin.jvm.functions.Function1;

/**
 * Passes every value to composition.recordValue and always returns VoidResult.
 */
public final class DelegatingAction implements Function1 {
    public final TrackedComposition composition;

    public DelegatingAction(TrackedComposition composition) {
        this.composition = composition;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument goes through unchecked, null included, and any exception from recordValue
        // reaches the caller.
        this.composition.recordValue(p1);
        return VoidResult.INSTANCE;
    }
}
