/*
 * Holds a modifier and a count and calls PaywallKt.ModifiedIndexItem with them once invoked with a
 * composer. The int argument is unboxed and discarded.
 */
package app.ads.click;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ModifiedIndexLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final int count;

    public ModifiedIndexLambda(androidx.compose.ui.Modifier modifier, int count, int flags) {

        this.modifier = modifier;
        this.count = count;
    }

    @Override
        public final Object invoke(Object object, Object object2) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
            ((Integer) object2).intValue();
            // A fixed 1 is used rather than any captured flags.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            androidx.compose.ui.Modifier modifier = this.modifier;
            // ModifiedIndexItem takes count, flags, composer and then modifier, so the flags value
            // sits in the second slot.
            PaywallKt.ModifiedIndexItem(this.count, changed, composer, modifier);
            return Unit.INSTANCE;
        }
}
