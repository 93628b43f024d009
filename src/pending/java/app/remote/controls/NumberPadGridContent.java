package app.remote.controls;

import androidx.compose.runtime.Composer;
import app.compose.ExpandState;
import kotlin.Unit;
import units.DpValue;

/**
 * Same fields as NumberPadContent, but draws through RemoteControlLayouts.IconSlot. With no skip
 * check, that call runs on every invocation.
 */
public final class NumberPadGridContent implements kotlin.jvm.functions.Function2 {
    public final int code;
    public final androidx.compose.ui.Modifier.Companion alignment;
    public final DpValue shape;
    public final ExpandState modifier;
    public final int flags;

    /**
     * The fifth int argument is dropped; flags is the sixth.
     */
    public NumberPadGridContent(int code, androidx.compose.ui.Modifier.Companion alignment, DpValue shape, ExpandState modifier, int unused, int flags) {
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
        int key = ComposeKeys.ResourceIds.key(24583);
        ExpandState expandState = modifier;
        int flagsVal = flags;
        RemoteControlLayouts.IconSlot(code, alignment, shape, expandState, composer, key, flagsVal);
        return Unit.INSTANCE;
    }
}
