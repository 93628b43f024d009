package app.remote.ui3;

import androidx.compose.ui.unit.Dp;

import app.remote.controls.RemoteControlLayouts;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * Holds IconButton's arguments. Padding is passed last, after the composer and the flags from
 * updateChangedFlags(24583).
 */
public final class IconButtonLambda implements kotlin.jvm.functions.Function2 {
    public final int iconRes;
    public final androidx.compose.ui.Modifier.Companion iconStyle;
    public final Dp textStyle;
    public final Function3 modifier;
    public final int padding;

    public IconButtonLambda(int iconRes, androidx.compose.ui.Modifier.Companion iconStyle, Dp textStyle, Function3 modifier, int mask, int padding) {
        this.iconRes = iconRes;
        this.iconStyle = iconStyle;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.padding = padding;
    }

    @Override
    public Object invoke(Object composer, Object arg2) {
        ((Integer)arg2).intValue();
        RemoteControlLayouts.IconSlot(this.iconRes, this.iconStyle, this.textStyle, this.modifier, (androidx.compose.runtime.Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24583), this.padding);
        return Unit.INSTANCE;
    }
}
