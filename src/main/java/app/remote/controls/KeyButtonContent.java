package app.remote.controls;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;

/**
 * Passes key, label, icon, handler, capabilities, icon size and defaults mask to
 * RemoteControlLayouts.KeyedButton. The BACK key in BackButtonContent uses the same function.
 */
public final class KeyButtonContent implements kotlin.jvm.functions.Function2 {
    public final RemoteKey key;
    public final String label;
    public final int iconRes;
    public final RemoteKeyHandler keyHandler;
    public final RemoteCapabilities capabilities;
    public final Dp iconSize;
    public final int defaults;

    /**
     * The seventh int argument is not stored; defaults is the eighth.
     */
    public KeyButtonContent(RemoteKey key, String label, int iconRes, RemoteKeyHandler keyHandler, RemoteCapabilities capabilities, Dp iconSize, int unused, int defaults) {
        this.key = key;
        this.label = label;
        this.iconRes = iconRes;
        this.keyHandler = keyHandler;
        this.capabilities = capabilities;
        this.iconSize = iconSize;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The changed flags are unboxed and discarded. With no skip path, KeyedButton runs on
        // every invocation.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        int keyVal = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(439);
        RemoteControlLayouts.KeyedButton(key, label, iconRes, keyHandler, capabilities, iconSize, composer, keyVal, defaults);
        return Unit.INSTANCE;
    }
}
