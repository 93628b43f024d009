package app.remote.ui3;

import app.remote.controls.RemoteControlLayouts;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import androidx.compose.ui.unit.Dp;

/**
 * Holds LabeledKeyButton's arguments. modifier is a Dp and goes in the sixth slot, before the
 * composer.
 */
public final class TextLabelLambda implements kotlin.jvm.functions.Function2 {
    public final RemoteKey config;
    public final String text;
    public final int iconRes;
    public final RemoteKeyHandler listener;
    public final RemoteCapabilities capabilities;
    public final Dp modifier;
    public final int padding;

    public TextLabelLambda(RemoteKey config, String text, int iconRes, RemoteKeyHandler listener, RemoteCapabilities capabilities, Dp modifier, int mask, int padding) {
        this.config = config;
        this.text = text;
        this.iconRes = iconRes;
        this.listener = listener;
        this.capabilities = capabilities;
        this.modifier = modifier;
        this.padding = padding;
    }

    @Override
    public Object invoke(Object observer, Object index) {
        ((Integer)index).intValue();
        // The flags are always updateChangedFlags(439), and padding follows them as the last
        // argument. index only has to be an Integer.
        RemoteControlLayouts.KeyedButton(this.config, this.text, this.iconRes, this.listener, this.capabilities, this.modifier, (androidx.compose.runtime.Composer)observer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(439), this.padding);
        return Unit.INSTANCE;
    }
}
