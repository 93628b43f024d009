package app.remote.controls;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;

/**
 * Passes key, label, icon code, handler, capabilities, shape and flags to
 * RemoteControlLayouts.KeyedButton. The BACK key in BackButtonContent uses the same function.
 */
public final class KeyButtonContent implements kotlin.jvm.functions.Function2 {
    public final RemoteKey key;
    public final String label;
    public final int code;
    public final RemoteKeyHandler callback;
    public final RemoteCapabilities state;
    public final Dp shape;
    public final int flags;

    /**
     * The seventh int argument is not stored; flags is the eighth.
     */
    public KeyButtonContent(RemoteKey key, String label, int code, RemoteKeyHandler callback, RemoteCapabilities state, Dp shape, int unused, int flags) {
        this.key = key;
        this.label = label;
        this.code = code;
        this.callback = callback;
        this.state = state;
        this.shape = shape;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The changed flags are unboxed and discarded. With no skip path, KeyedButton runs on
        // every invocation.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        int keyVal = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(439);
        RemoteControlLayouts.KeyedButton(key, label, code, callback, state, shape, composer, keyVal, flags);
        return Unit.INSTANCE;
    }
}
