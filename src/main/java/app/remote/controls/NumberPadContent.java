package app.remote.controls;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;

/**
 * Passes code, alignment, shape, modifier and flags to RemoteControlLayouts.IconSlot. With no
 * skip check, that call runs on every invocation.
 */
public final class NumberPadContent implements kotlin.jvm.functions.Function2 {
    public final int code;
    public final androidx.compose.ui.Modifier.Companion alignment;
    public final Dp shape;
    public final ComposableLambda modifier;
    public final int flags;

    /**
     * The fifth int argument is not kept; flags is the sixth.
     */
    public NumberPadContent(int code, androidx.compose.ui.Modifier.Companion alignment, Dp shape, ComposableLambda modifier, int unused, int flags) {
        this.code = code;
        this.alignment = alignment;
        this.shape = shape;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        int key = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24583);
        RemoteControlLayouts.IconSlot(code, alignment, shape, (kotlin.jvm.functions.Function3) modifier, composer, key, flags);
        return Unit.INSTANCE;
    }
}
