/*
 * Replays one ModeBar call. invoke casts its first argument to Composer, ignores the Integer
 * second argument, and forwards the six stored values with a changed value converted from the
 * constant 1.
 */
package app.pager;

import app.input.InputPad;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SimpleLambda implements Function2 {

    public final InputPad drawer;

    public final ButtonBar colors;

    public final RemoteKeyHandler shape;

    /**
     * The only float; it sits between the RemoteKeyHandler and the two Function2 values.
     */
    public final float elevation;

    public final Function2 header;

    public final Function2 footer;

    public SimpleLambda(InputPad drawer, ButtonBar colors, RemoteKeyHandler shape, float elevation, Function2 header, Function2 footer, int flags) {
        this.drawer = drawer;
        this.colors = colors;
        this.shape = shape;
        this.elevation = elevation;
        this.header = header;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The changed value depends on no field, so every invocation passes the same result.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        UniversalPadModeSectionKt.ModeBar(this.drawer, this.colors, this.shape, this.elevation, this.header, this.footer, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
