package app.compose;


import kotlin.Unit;

/**
 * Captures the argument of one ComposableLambda invoke call so it can be run again with a new composer.
 */
public final class RecompositionBlock3 implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.runtime.internal.ComposableLambda owner;
    public final Object arg1;
    public final int changed;

    public RecompositionBlock3(androidx.compose.runtime.internal.ComposableLambda caller, Object arg1Value, int changedFlags) {
        this.owner = caller;
        this.arg1 = arg1Value;
        this.changed = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object dummy) {
        // The second argument must be an Integer, or the cast below throws.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) dummy).intValue(); // the incoming flags are not used
        // The stored flags pass through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, and then the lowest bit is always set.
        int dirtyExtended = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed) | 1;
        owner.invoke(arg1, composer, dirtyExtended);
        return kotlin.Unit.INSTANCE;
    }
}
