package app.remote.ui3;

import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Constructor argument order sets the mode: (handler, callback) gives mode 0 and (callback,
 * handler) gives mode 1. Mode 1 sends no key.
 */
public final class BluePressAction implements Function0 {

    // 0: send BLUE then run the callback, 1: run the callback then perform the handler's action
    public final int $mode;
    public final RemoteKeyHandler $onPress;
    public final Function0 $onBack;

    public BluePressAction(RemoteKeyHandler remoteKeyHandler, Function0 function0) {
        this.$mode = 0;
        this.$onPress = remoteKeyHandler;
        this.$onBack = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$mode) {
            case 0:
                // If sendKey throws, the callback is not run.
                this.$onPress.sendKey(RemoteKey.BLUE);
                this.$onBack.invoke();
                return Unit.INSTANCE;
            default:
                // The callback runs first, so it has already taken effect even if the INPUT key
                // fails.
                this.$onBack.invoke();
                this.$onPress.onInput();
                return Unit.INSTANCE;
        }
    }

    public BluePressAction(Function0 function0, RemoteKeyHandler remoteKeyHandler) {
        this.$mode = 1;
        this.$onBack = function0;
        this.$onPress = remoteKeyHandler;
    }
}
