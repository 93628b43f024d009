/*
 * Defers a RemoteControlLayouts.KeyedButton call for one key: the constructor stores its text,
 * icon resource, handler, capabilities, icon size and defaults mask until invoke supplies a
 * composer.
 */
package app.remote.ui3;

import app.remote.controls.RemoteControlLayouts;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import androidx.compose.ui.unit.Dp;

/**
 * Makes the same call as TextLabelLambda: KeyedButton with updateChangedFlags(439) and the
 * defaults mask last.
 */
public final class ValueLabelLambda implements kotlin.jvm.functions.Function2 {
    public final RemoteKey key;
    public final String text;
    public final int iconRes;
    public final RemoteKeyHandler listener;
    public final RemoteCapabilities capabilities;
    public final Dp iconSize;
    public final int defaults;

    /**
     * defaults is stored for KeyedButton's last argument, while the changed flags sent later are
     * fixed and not taken from changed.
     */
    public ValueLabelLambda(RemoteKey key, String text, int iconRes, RemoteKeyHandler listener, RemoteCapabilities capabilities, Dp iconSize, int changed, int defaults) {
        this.key = key;
        this.text = text;
        this.iconRes = iconRes;
        this.listener = listener;
        this.capabilities = capabilities;
        this.iconSize = iconSize;
        this.defaults = defaults;
    }

    /**
     * arg2 must unbox as an Integer or the call throws; its value has no effect on KeyedButton.
     */
    @Override
    public Object invoke(Object composer, Object arg2) {
        ((Integer)arg2).intValue();
        // iconSize goes just before the composer, which matches KeyedButton's parameter order.
        RemoteControlLayouts.KeyedButton(this.key, this.text, this.iconRes, this.listener, this.capabilities, this.iconSize, (androidx.compose.runtime.Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(439), this.defaults);
        return Unit.INSTANCE;
    }
}
