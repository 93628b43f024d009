package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSizedLambda implements Function2 {
    public final int width;
    public final int height;
    public final androidx.compose.ui.Modifier.Companion color;
    public final long shape;
    public final int changed;

    /**
     * Values are forwarded to PageIndicator in constructor order: width, height, the OooO00o_2
     * value, then shape.
     */
    public ComposableSizedLambda(int width, int height, androidx.compose.ui.Modifier.Companion modifier, long shape, int changed) {
        this.width = width;
        this.height = height;
        this.color = modifier;
        this.shape = shape;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj2).getClass();
        // The low bit is ORed into the captured flags before they are reused.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        androidx.compose.ui.Modifier.Companion modifier = this.color;
        long j = this.shape;
        RemoteKeypadKt.PageIndicator(this.width, this.height, modifier, j, composer2, i, 0);
        return Unit.INSTANCE;
    }
}
