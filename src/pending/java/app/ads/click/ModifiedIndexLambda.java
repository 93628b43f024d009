package app.ads.click;

import composition.ResourceIds;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Replays PaywallKt.ModifiedIndexItem with the stored count and modifier.
 */
public final class ModifiedIndexLambda implements Function2 {
    public final androidx.compose.ui.OooO0o_2 modifier;
    public final int count;

    public ModifiedIndexLambda(androidx.compose.ui.OooO0o_2 modifier, int count, int flags) {

        this.modifier = modifier;
        this.count = count;
    }

    @Override
        public final Object invoke(Object object, Object object2) {
            androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) object;
            ((Integer) object2).intValue();
            int changed = ResourceIds.updateChangedFlags(1);
            androidx.compose.ui.OooO0o_2 modifier = this.modifier;
            // The callee takes count, mask, composer and modifier in that order, unlike the field
            // order here.
            PaywallKt.ModifiedIndexItem(this.count, changed, composer, modifier);
            return Unit.INSTANCE;
        }
}
