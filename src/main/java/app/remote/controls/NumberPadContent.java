/*
 * Composable content lambda whose only work is a single IconSlot call built from fields fixed at
 * construction; the caller's changed value never reaches IconSlot.
 */
package app.remote.controls;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;

/**
 * Passes aspectRatio, modifier, iconSize, content and flags to RemoteControlLayouts.IconSlot. With no
 * skip check, that call runs on every invocation.
 */
public final class NumberPadContent implements kotlin.jvm.functions.Function2 {
    public final int aspectRatio;
    public final androidx.compose.ui.Modifier.Companion modifier;
    public final Dp iconSize;
    public final ComposableLambda content;
    public final int flags;

    /**
     * The fifth int argument is dropped; flags comes from the sixth.
     */
    public NumberPadContent(int aspectRatio, androidx.compose.ui.Modifier.Companion modifier, Dp iconSize, ComposableLambda content, int unused, int flags) {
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
        // The incoming changed value must be an Integer but is otherwise ignored; IconSlot gets
        // the mask from updateChangedFlags(24583) and content cast to a three-argument function.
        int key = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24583);
        RemoteControlLayouts.IconSlot(aspectRatio, modifier, iconSize, (kotlin.jvm.functions.Function3) content, composer, key, flags);
        return Unit.INSTANCE;
    }
}
