package app.remote.ui;

import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BlueButtonAction implements Function0 {
    public final int kind;
    public final RemoteKeyHandler setter;
    public final Function0 callback;

    /**
     * Builds kind 0. The other constructor takes the same two values in reverse order and builds
     * kind 1, so argument order picks the behavior.
     */
    public BlueButtonAction(RemoteKeyHandler setter, Function0 callback) {
        this.kind = 0;
        this.setter = setter;
        this.callback = callback;
    }

    // kind 0 sends BLUE before the callback, any other kind presses INPUT after it
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.setter.sendKey(RemoteKey.BLUE);
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // The callback runs first. If it throws, INPUT is never pressed.
                this.callback.invoke();
                this.setter.onInput();
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public BlueButtonAction(Function0 callback, RemoteKeyHandler setter) {
        this.kind = 1;
        this.callback = callback;
        this.setter = setter;
    }
}
