package app.compose;


import kotlin.Unit;

/**
 * Captures the arguments of one ComposableLambda invoke call so it can be run again with whatever composer is
 * passed in.
 */
public final class RecompositionBlock2 implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.runtime.internal.ComposableLambda owner;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int changed;

    public RecompositionBlock2(androidx.compose.runtime.internal.ComposableLambda caller, Object a1, Object a2, Object a3, int changedFlags) {
        this.owner = caller;
        this.arg1 = a1;
        this.arg2 = a2;
        this.arg3 = a3;
        this.changed = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object a) {
        // The second argument must still be an Integer. A null or other type makes the unboxing
        // line throw.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) a).intValue(); // the incoming flags are not used
        // The stored flags pass through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, and then the lowest bit is always set.
        int dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed) | 1;
        owner.invoke(arg1, arg2, arg3, composer, dirty);
        return kotlin.Unit.INSTANCE;
    }
}
