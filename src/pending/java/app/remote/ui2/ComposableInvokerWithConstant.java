/*
 * Function2 that re-runs StyleGroup.drawDefault with the captured modifier, size and packedRange
 * on the Composer it receives, then returns Unit.
 */
package app.remote.ui2;


public final class ComposableInvokerWithConstant implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final float size;
    public final long packedRange;

    public ComposableInvokerWithConstant(androidx.compose.ui.Modifier modifier, float size, long packedRange, int changedFlags) {
        this.modifier = modifier;
        this.size = size;
        this.packedRange = packedRange;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int changed = ((Integer) p2).intValue();
        // The changed value is computed from the constant 49 alone, so every call passes the same
        // flags whatever the caller supplied.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        StyleGroup.drawDefault(this.modifier, this.size, this.packedRange, composer, $changed);
        return unit;
    }
}
