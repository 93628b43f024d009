/*
 * Composable content lambda that calls RemoteControlLayouts.IconSlot once per invocation with its
 * stored aspectRatio, modifier, iconSize, content and flags; it has no skip check, so the call
 * runs every time.
 */
package app.remote.controls;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;

public final class NumberPadGridContent implements kotlin.jvm.functions.Function2 {
    public final int aspectRatio;
    public final androidx.compose.ui.Modifier.Companion modifier;
    public final Dp iconSize;
    public final ComposableLambda content;
    public final int flags;

    /**
     * The fifth int parameter is not stored; flags takes the sixth.
     */
    public NumberPadGridContent(int aspectRatio, androidx.compose.ui.Modifier.Companion modifier, Dp iconSize, ComposableLambda content, int unused, int flags) {
        this.aspectRatio = aspectRatio;
        this.modifier = modifier;
        this.iconSize = iconSize;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The changed argument is cast and ignored; the mask passed on comes from
        // updateChangedFlags(24583).
        int key = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24583);
        RemoteControlLayouts.IconSlot(aspectRatio, modifier, iconSize, (kotlin.jvm.functions.Function3) content, composer, key, flags);
        return Unit.INSTANCE;
    }
}
