package app.remote.ui2;

import recompose.ResourceIds;

/**
 * Restart lambda for StyleGroup.drawDefault, using the captured modifier, size and packed range.
 */
public final class ComposableInvokerWithConstant implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.OooO0o_2 modifier;
    public final float size;
    public final long packedRange;

    public ComposableInvokerWithConstant(androidx.compose.ui.OooO0o_2 modifier, float size, long packedRange, int changedFlags) {
        this.modifier = modifier;
        this.size = size;
        this.packedRange = packedRange;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int changed = ((Integer) p2).intValue();
        // The flags come from a fixed value, independent of both the constructor and the incoming
        // argument.
        int $changed = ResourceIds.updateChangedFlags(49);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        StyleGroup.drawDefault(this.modifier, this.size, this.packedRange, composer, $changed);
        return unit;
    }
}
