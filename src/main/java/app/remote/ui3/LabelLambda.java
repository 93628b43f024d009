/*
 * Defers a call to RemoteControlLayouts.IconColumn: the constructor captures the aspect ratio,
 * modifier, icon size, content and mask, and invoke adds only the composer.
 */
package app.remote.ui3;

import androidx.compose.ui.unit.Dp;

import app.remote.controls.RemoteControlLayouts;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * Same shape as IconButtonLambda but calls IconColumn. The flags are fixed at
 * updateChangedFlags(24583), and mask is passed after them.
 */
public final class LabelLambda implements kotlin.jvm.functions.Function2 {
    public final int aspectRatio;
    public final androidx.compose.ui.Modifier.Companion modifier;
    public final Dp iconSize;
    public final Function3 content;
    public final int mask;

    public LabelLambda(int aspectRatio, androidx.compose.ui.Modifier.Companion modifier, Dp iconSize, Function3 content, int unused, int mask) {
        this.aspectRatio = aspectRatio;
        this.modifier = modifier;
        this.iconSize = iconSize;
        this.content = content;
        this.mask = mask;
    }

    /**
     * index is unboxed only so that a null or non-Integer value throws; the number itself never
     * reaches IconColumn.
     */
    @Override
    public Object invoke(Object composer, Object index) {
        ((Integer)index).intValue();
        // The stored fields go through in constructor order, so repeated calls on one instance
        // pass identical arguments.
        RemoteControlLayouts.IconColumn(this.aspectRatio, this.modifier, this.iconSize, this.content, (androidx.compose.runtime.Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24583), this.mask);
        return Unit.INSTANCE;
    }
}
