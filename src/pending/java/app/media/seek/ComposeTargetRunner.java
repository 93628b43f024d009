/*
 * Stores a value, an ExpandState and a changed mask, and on invoke casts the value according to
 * variant and forwards it with the Composer to one of two composables. Variant 0 calls
 * SlotLayouts.renderSlotModified; any other variant calls RemoteControlLayouts.BoxWithContent. The
 * constructor takes the mask before the variant, so the two int arguments must be given in that
 * order.
 */
package app.media.seek;

import app.compose.ExpandState;

import app.compose.functions.ButtonScope;

import app.remote.controls.RemoteControlLayouts;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposeTargetRunner implements Function2 {
    public final int $$changed;
    /**
     * Set from the constructor's last argument; it also decides how invoke casts the stored
     * modifier field.
     */
    public final int variant;
    /**
     * Its type depends on variant: a modifier for 0, a ButtonScope for any other value. The wrong
     * type throws ClassCastException on invoke.
     */
    public final Object modifier;
    public final ExpandState textAlign;

    public ComposeTargetRunner(Object obj, ExpandState expandState, int i, int i2) {
        this.variant = i2;
        this.modifier = obj;
        this.textAlign = expandState;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Both cases force bit 0 of the changed mask, so 8 becomes 9.
        switch (this.variant) {
            case 0:
                int iNextChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SlotLayouts.renderSlotModified((androidx.compose.ui.Modifier) this.modifier, this.textAlign, composer, iNextChanged);
                return Unit.INSTANCE;
            default:
                int iNextChanged2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                RemoteControlLayouts.BoxWithContent((ButtonScope) this.modifier, this.textAlign, composer, iNextChanged2);
                return Unit.INSTANCE;
        }
    }
}
