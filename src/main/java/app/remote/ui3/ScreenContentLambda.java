/*
 * Defers one key's text button: the constructor keeps the key, label, color, handler and
 * capabilities, and invoke passes them with the composer to RemoteControlLayouts.KeyTextButton.
 */
package app.remote.ui3;

import app.remote.controls.RemoteControlLayouts;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;

/**
 * Holds one key's arguments so RemoteControlLayouts.KeyTextButton can be called later with a composer; the
 * mask argument is not stored.
 */
public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final RemoteKey key;
    public final String label;
    public final long color;
    public final RemoteKeyHandler listener;
    public final RemoteCapabilities capabilities;

    public ScreenContentLambda(RemoteKey key, String label, long color, RemoteKeyHandler listener, RemoteCapabilities capabilities, int mask) {
        this.key = key;
        this.label = label;
        this.color = color;
        this.listener = listener;
        this.capabilities = capabilities;
    }

    /**
     * arg2 is only unboxed, so it must be a non-null Integer, and its value is dropped.
     */
    @Override
    public Object invoke(Object composer, Object arg2) {
        ((Integer)arg2).intValue();
        // The changed flags are fixed at updateChangedFlags(439) rather than taken from arg2.
        RemoteControlLayouts.KeyTextButton(this.key, this.label, this.color, this.listener, this.capabilities, (androidx.compose.runtime.Composer)composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(439));
        return Unit.INSTANCE;
    }
}
