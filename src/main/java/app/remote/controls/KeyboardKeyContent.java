package app.remote.controls;

import androidx.compose.runtime.Composer;
import app.input.RemoteCapabilities;
import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;

/**
 * Composable body that draws one text key by passing the stored key, label, delay, handler and
 * capabilities to RemoteControlLayouts.KeyTextButton.
 */
public final class KeyboardKeyContent implements kotlin.jvm.functions.Function2 {
    public final RemoteKey key;
    public final String label;
    public final long color;
    public final RemoteKeyHandler keyHandler;
    public final RemoteCapabilities capabilities;

    /**
     * The trailing int argument is not stored.
     */
    public KeyboardKeyContent(RemoteKey key, String label, long color, RemoteKeyHandler keyHandler, RemoteCapabilities capabilities, int unused) {
        this.key = key;
        this.label = label;
        this.color = color;
        this.keyHandler = keyHandler;
        this.capabilities = capabilities;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The second argument must be an Integer. It is unboxed and discarded, and there is no
        // skip path, so KeyTextButton is called on every invocation.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        int key = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(439);
        RemoteControlLayouts.KeyTextButton(this.key, label, color, keyHandler, capabilities, composer, key);
        return Unit.INSTANCE;
    }
}
