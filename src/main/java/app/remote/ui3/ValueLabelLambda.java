package app.remote.ui3;

import app.remote.controls.RemoteControlLayouts;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import androidx.compose.ui.unit.Dp;

/**
 * Makes the same call as TextLabelLambda: LabeledKeyButton with updateChangedFlags(439) and
 * padding last. Only the Dp field is named textStyle here.
 */
public final class ValueLabelLambda implements kotlin.jvm.functions.Function2 {
    public final RemoteKey config;
    public final String text;
    public final int iconRes;
    public final RemoteKeyHandler listener;
    public final RemoteCapabilities capabilities;
    public final Dp textStyle;
    public final int padding;

    public ValueLabelLambda(RemoteKey config, String text, int iconRes, RemoteKeyHandler listener, RemoteCapabilities capabilities, Dp textStyle, int mask, int padding) {
        this.config = config;
        this.text = text;
        this.iconRes = iconRes;
        this.listener = listener;
        this.capabilities = capabilities;
        this.textStyle = textStyle;
        this.padding = padding;
    }

    @Override
    public Object invoke(Object composer, Object arg2) {
        ((Integer)arg2).intValue();
        // arg2 must be a non-null Integer. Otherwise the cast above fails before anything is
        // composed.
        RemoteControlLayouts.KeyedButton(this.config, this.text, this.iconRes, this.listener, this.capabilities, this.textStyle, (androidx.compose.runtime.Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(439), this.padding);
        return Unit.INSTANCE;
    }
}
