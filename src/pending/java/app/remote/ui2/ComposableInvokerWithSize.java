/*
 * Function2 that re-runs StyleGroup.draw with the captured modifier, size and packedRange on the
 * given Composer and returns Unit.
 */
package app.remote.ui2;


public final class ComposableInvokerWithSize implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final float size;
    public final long packedRange;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableInvokerWithSize(androidx.compose.ui.Modifier modifier, float size, long packedRange, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.size = size;
        this.packedRange = packedRange;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int changed = ((Integer) p2).intValue();
        // The stored flags with the lowest bit set are normalized here; defaultFlags is passed to
        // draw unchanged after them.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        StyleGroup.draw(this.modifier, this.size, this.packedRange, composer, $changed, this.defaultFlags);
        return unit;
    }
}
