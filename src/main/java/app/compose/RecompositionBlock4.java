package app.compose;


import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/**
 * Captures the arguments of one ComposableLambda invoke call, including a shared AtomicReference, so
 * it can be run again with a new composer.
 */
public final class RecompositionBlock4 implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.runtime.internal.ComposableLambda owner;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Only the reference is stored, so each rerun sees the value it holds at call time, not at
     * capture time.
     */
    public final AtomicReference stateRef;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final int changed;

    public RecompositionBlock4(androidx.compose.runtime.internal.ComposableLambda caller, Object arg1Value, Object arg2Value, Object arg3Value,
                               AtomicReference refValue, Object arg4Value, Object arg5Value, Object arg6Value, int changedFlags) {
        this.owner = caller;
        this.arg1 = arg1Value;
        this.arg2 = arg2Value;
        this.arg3 = arg3Value;
        this.stateRef = refValue;
        this.arg4 = arg4Value;
        this.arg5 = arg5Value;
        this.arg6 = arg6Value;
        this.changed = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object dummy) {
        // The second argument must be an Integer. A null makes getClass throw and another type
        // fails the cast.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) dummy).getClass(); // the incoming flags are not used
        // The stored flags pass through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, and then the lowest bit is always set.
        int changedExtended = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed) | 1;
        owner.invoke(arg1, arg2, arg3, stateRef, arg4, arg5, arg6, composer, changedExtended);
        return kotlin.Unit.INSTANCE;
    }
}
