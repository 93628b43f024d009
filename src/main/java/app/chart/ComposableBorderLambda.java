package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableBorderLambda implements Function2 {
    public final float elevation;
    public final androidx.compose.ui.Modifier.Companion shape;
    public final Function2 pressedColor;
    public final Function2 normalColor;
    public final Function2 disabledColor;
    public final int changed;

    /**
     * The three Function2 arguments keep their order from here through to ControlPad, so
     * swapping two of them swaps their roles in the pad.
     */
    public ComposableBorderLambda(float elevation, androidx.compose.ui.Modifier.Companion shape, Function2 expandState, Function2 expandState2, Function2 expandState3, int i2) {
        this.elevation = elevation;
        this.shape = shape;
        this.pressedColor = expandState;
        this.normalColor = expandState2;
        this.disabledColor = expandState3;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj2).getClass();
        // The captured flags get the low bit set before ControlPad is called again.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RemoteKeypadKt.ControlPad(this.elevation, this.shape, this.pressedColor, this.normalColor, this.disabledColor, composer2, i, 0);
        return Unit.INSTANCE;
    }
}
