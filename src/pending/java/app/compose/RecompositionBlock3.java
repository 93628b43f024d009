package app.compose;

import OooooOo.OooOOo_2;

import oO00OOoo.OooOoo0_2;

/**
 * Captures the argument of one renderItem call so it can be run again with a new composer.
 */
public final class RecompositionBlock3 implements oO00o000.OooOOOo_2 {
    public final ExpandState owner;
    public final Object arg1;
    public final int changed;

    public RecompositionBlock3(ExpandState caller, Object arg1Value, int changedFlags) {
        this.owner = caller;
        this.arg1 = arg1Value;
        this.changed = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object dummy) {
        // The second argument must be an Integer, or the cast below throws.
        androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) composerObj;
        ((Integer) dummy).intValue(); // the incoming flags are not used
        // The stored flags pass through OooOOo_2.OooO00o, and then the lowest bit is always set.
        int dirtyExtended = OooOOo_2.OooO00o(changed) | 1;
        owner.renderItem(arg1, composer, dirtyExtended);
        return OooOoo0_2.OooO00o;
    }
}
