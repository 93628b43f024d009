package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableColorsLambda implements Function2 {
    public final float width;
    public final int flags;
    public final int index;
    public final androidx.compose.ui.Modifier.Companion shape;
    public final Function2 contentColor;
    public final Function2 borderColor;
    public final Function2 disabledColor;

    /**
     * Values are stored by position, and invoke hands them to RemoteCard in the same order.
     * changedFlags is never read.
     */
    public ComposableColorsLambda(float columns, int rows, int density, androidx.compose.ui.Modifier.Companion shape, Function2 gap, Function2 cardHeightDp, Function2 cardInsetXDp, int changedFlags) {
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
        Function2 contentColor = this.contentColor;
        Function2 borderColor = this.borderColor;
        Function2 disabledColor = this.disabledColor;
        RemoteKeypadKt.RemoteCard(this.width, this.flags, this.index, this.shape, contentColor, borderColor, disabledColor, $composer2, $changed, 0);
        return Unit.INSTANCE;
    }
}
