package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.ExpandState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableColorsLambda implements Function2 {
    public final float width;
    public final int flags;
    public final int index;
    public final androidx.compose.ui.Modifier.Companion shape;
    public final ExpandState contentColor;
    public final ExpandState borderColor;
    public final ExpandState disabledColor;

    /**
     * Values are stored by position, and invoke hands them to RemoteCard in the same order.
     * changedFlags is never read.
     */
    public ComposableColorsLambda(float columns, int rows, int density, androidx.compose.ui.Modifier.Companion shape, ExpandState gap, ExpandState cardHeightDp, ExpandState cardInsetXDp, int changedFlags) {
        this.width = columns;
        this.flags = rows;
        this.index = density;
        this.shape = shape;
        this.contentColor = gap;
        this.borderColor = cardHeightDp;
        this.disabledColor = cardInsetXDp;
    }

    @Override
    public final Object invoke(Object $composer, Object ignored) {
        Composer $composer2 = (Composer) $composer;
        ((Integer) ignored).getClass();
        // The flags come from the fixed constant 1794049, so every re-invocation passes RemoteCard
        // the same changed bits.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1794049);
        ExpandState contentColor = this.contentColor;
        ExpandState borderColor = this.borderColor;
        ExpandState disabledColor = this.disabledColor;
        RemoteKeypadKt.RemoteCard(this.width, this.flags, this.index, this.shape, contentColor, borderColor, disabledColor, $composer2, $changed);
        return Unit.INSTANCE;
    }
}
