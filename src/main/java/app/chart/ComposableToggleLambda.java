package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableToggleLambda implements Function2 {
    public final RemoteKeyHandler state;
    public final Modifier modifier;
    public final Float offset;
    public final long topLeft;
    public final long topRight;
    public final long bottomLeft;
    public final long bottomRight;
    public final long borderColor;
    public final boolean enabled;
    public final int changed;

    /**
     * offset is a boxed Float and may be null; it reaches ThemedKeypad unchanged. The four corner
     * longs and the border long keep their constructor order.
     */
    public ComposableToggleLambda(RemoteKeyHandler handler, Modifier modifier, Float f, long j, long j2, long j3, long j4, long j5, boolean z, int i) {
        this.state = handler;
        this.modifier = modifier;
        this.offset = f;
        this.topLeft = j;
        this.topRight = j2;
        this.bottomLeft = j3;
        this.bottomRight = j4;
        this.borderColor = j5;
        this.enabled = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj2).getClass();
        // Only changed is adjusted, by setting its low bit.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RemoteKeypadKt.ThemedKeypad(this.state, this.modifier, this.offset, this.topLeft, this.topRight, this.bottomLeft, this.bottomRight, this.borderColor, this.enabled, composer2, i);
        return Unit.INSTANCE;
    }
}
