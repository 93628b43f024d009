/*
 * Stores a modifier, an ExpandState and a changed mask, and on invoke calls one of three
 * composables with them and the Composer, chosen by the variant the caller passes in. Each branch
 * sets bit 0 of the mask and runs it through updateChangedFlags before the call, so only the
 * target differs between branches.
 */
package app.media.seek;

import app.compose.ExpandState;

import app.remote.ui3.GuideLayouts;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposeSlotRunner implements Function2 {
    public final int $$changed;
    public final ExpandState $buttonScope;
    /**
     * Taken straight from the constructor's second int with no range check, so values other than 0
     * and 1 are accepted and select GuideSurface.
     */
    public final int variant;
    public final androidx.compose.ui.Modifier $text;

    public ComposeSlotRunner(int i, int i2, androidx.compose.ui.Modifier modifier, ExpandState expandState) {
        this.variant = i2;
        this.$text = modifier;
        this.$buttonScope = expandState;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Variants 0 and 1 have their own cases; any other value falls through to GuideSurface.
        switch (this.variant) {
            case 0:
                // Bit 0 of the changed mask is forced on before use, so 6 becomes 7.
                int iNextChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ProfileListenerRegistry.composeSlot(this.$text, this.$buttonScope, composer, iNextChanged);
                return Unit.INSTANCE;
            // Example: variant 1 with a stored mask of 0 reaches SlotLayouts.renderSlot with
            // updateChangedFlags(1).
            case 1:
                int iNextChanged2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SlotLayouts.renderSlot(this.$text, this.$buttonScope, composer, iNextChanged2);
                return Unit.INSTANCE;
            default:
                int iNextChanged3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                GuideLayouts.GuideSurface(this.$text, this.$buttonScope, composer, iNextChanged3);
                return Unit.INSTANCE;
        }
    }
}
