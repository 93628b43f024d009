package app.dispatch5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.runtime.ResourceIds;

/**
 * Calls SpacerUtils.Spacer again with the captured modifier and flags.
 */
public final class ModifierLambda implements Function2 {
    public final androidx.compose.ui.OooO0o_2 modifier;
    public final int flags;

    public ModifierLambda(androidx.compose.ui.OooO0o_2 modifier, int ignored, int flags) {
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) p1;
        ((Integer) p2).getClass();
        // The change mask is always built from 1. The incoming Integer is only checked for null.
        int changed = ResourceIds.resolve(1);
        androidx.compose.ui.OooO0o_2 modifier = this.modifier;
        SpacerUtils.Spacer(changed, this.flags, composer, modifier);
        return Unit.INSTANCE;
    }
}
