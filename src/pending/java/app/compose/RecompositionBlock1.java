package app.compose;

import OooooOo.OooOOo_2;

import oO00OOoo.OooOoo0_2;

/**
 * Captures the arguments of one renderPair call so it can be run again with whatever composer is
 * passed in.
 */
public final class RecompositionBlock1 implements oO00o000.OooOOOo_2 {
    public final ExpandState owner;
    public final Object arg1;
    public final Object arg2;
    public final int changed;

    public RecompositionBlock1(ExpandState caller, Object arg1Value, Object arg2Value, int changedFlags) {
        this.owner = caller;
        this.arg1 = arg1Value;
        this.arg2 = arg2Value;
        this.changed = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object dummy) {
        // The second argument must still be an Integer. A null or other type makes the unboxing
        // line throw.
        androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) composerObj;
        ((Integer) dummy).intValue(); // the incoming flags are not used
        // The stored flags pass through OooOOo_2.OooO00o, and then the lowest bit is always set.
        int dirty = OooOOo_2.OooO00o(changed) | 1;
        owner.renderPair(arg1, arg2, composer, dirty);
        return OooOoo0_2.OooO00o;
    }
}
