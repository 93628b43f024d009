/*
 * Defers a call to RemoteControlLayouts.IconSlot: the constructor captures the aspect ratio,
 * modifier, icon size, content and mask, and invoke supplies the composer and forwards the stored
 * values unchanged.
 */
package app.remote.ui3;

import androidx.compose.ui.unit.Dp;

import app.remote.controls.RemoteControlLayouts;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * Holds IconSlot's arguments. mask is passed last, after the composer and the flags from
 * updateChangedFlags(24583).
 */
public final class IconButtonLambda implements kotlin.jvm.functions.Function2 {
    public final int aspectRatio;
    public final androidx.compose.ui.Modifier.Companion modifier;
    public final Dp iconSize;
    public final Function3 content;
    public final int mask;

    public IconButtonLambda(int aspectRatio, androidx.compose.ui.Modifier.Companion modifier, Dp iconSize, Function3 content, int unused, int mask) {
        this.aspectRatio = aspectRatio;
        this.modifier = modifier;
        this.iconSize = iconSize;
        this.content = content;
        this.mask = mask;
    }

    /**
     * The second argument is unboxed only to require an Integer, so a null or other type throws
     * before IconSlot runs; after that its value is ignored.
     */
    @Override
    public Object invoke(Object composer, Object arg2) {
        ((Integer)arg2).intValue();
        // The flags do not depend on that Integer, so IconSlot receives the same flag word on
        // every call.
        RemoteControlLayouts.IconSlot(this.aspectRatio, this.modifier, this.iconSize, this.content, (androidx.compose.runtime.Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24583), this.mask);
        return Unit.INSTANCE;
    }
}
