package app.remote.ui3;

import androidx.compose.ui.unit.Dp;

import app.remote.controls.RemoteControlLayouts;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * Same shape as IconButtonLambda but calls LabelButton. The flags are fixed at
 * updateChangedFlags(24583), and padding is passed after them.
 */
public final class LabelLambda implements kotlin.jvm.functions.Function2 {
    public final int iconRes;
    public final androidx.compose.ui.Modifier.Companion iconStyle;
    public final Dp textStyle;
    public final Function3 modifier;
    public final int padding;

    public LabelLambda(int iconRes, androidx.compose.ui.Modifier.Companion iconStyle, Dp textStyle, Function3 modifier, int mask, int padding) {
        this.iconRes = iconRes;
        this.iconStyle = iconStyle;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.padding = padding;
    }

    @Override
    public Object invoke(Object composer, Object index) {
        ((Integer)index).intValue();
        // index must be an Integer; its value is not forwarded.
        RemoteControlLayouts.IconColumn(this.iconRes, this.iconStyle, this.textStyle, this.modifier, (androidx.compose.runtime.Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24583), this.padding);
        return Unit.INSTANCE;
    }
}
