/*
 * Wraps a key handler and a callback as a no-argument Kotlin function that, when invoked, sends
 * one remote key and runs the callback, returning Unit. The constructor used fixes kind, which
 * picks the key and the order.
 */
package app.remote.ui;

import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RedButtonAction implements Function0 {
    public final int kind;
    public final RemoteKeyHandler setter;
    public final Function0 callback;

    /**
     * Putting the handler first gives kind 0, the RED path.
     */
    public RedButtonAction(RemoteKeyHandler setter, Function0 callback) {
        this.kind = 0;
        this.setter = setter;
        this.callback = callback;
    }

    // kind 0 sends RED before the callback, any other kind sends MUTE after it
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.setter.sendKey(RemoteKey.RED);
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // If the callback throws, MUTE is never sent.
                this.callback.invoke();
                this.setter.sendKey(RemoteKey.MUTE);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Putting the callback first gives kind 1, the MUTE path.
     */
    public RedButtonAction(Function0 callback, RemoteKeyHandler setter) {
        this.kind = 1;
        this.callback = callback;
        this.setter = setter;
    }
}
