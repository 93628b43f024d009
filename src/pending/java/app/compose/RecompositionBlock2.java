package app.compose;

import OooooOo.OooOOo_2;

import oO00OOoo.OooOoo0_2;

/**
 * Captures the arguments of one renderTriple call so it can be run again with whatever composer is
 * passed in.
 */
public final class RecompositionBlock2 implements oO00o000.OooOOOo_2 {
    public final ExpandState owner;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int changed;

    public RecompositionBlock2(ExpandState caller, Object a1, Object a2, Object a3, int changedFlags) {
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
        androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) composerObj;
        ((Integer) a).intValue(); // the incoming flags are not used
        // The stored flags pass through OooOOo_2.OooO00o, and then the lowest bit is always set.
        int dirty = OooOOo_2.OooO00o(changed) | 1;
        owner.renderTriple(arg1, arg2, arg3, composer, dirty);
        return OooOoo0_2.OooO00o;
    }
}
