/*
 * The argument order of the constructor decides $mode: (handler, callback) gives 0 and (callback,
 * handler) gives 1. invoke branches on $mode and returns Unit.INSTANCE.
 */
package app.remote.ui3;

import app.input.RemoteKey;
import app.remote.control.RemoteKeyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class YellowPressAction implements Function0 {

    // 0: send YELLOW then run the callback, 1: run the callback then send BACK
    public final int $mode;
    public final RemoteKeyHandler $onPress$inlined;
    public final Function0 $onBack$inlined;

    public YellowPressAction(RemoteKeyHandler remoteKeyHandler, Function0 function0) {
        this.$mode = 0;
        this.$onPress$inlined = remoteKeyHandler;
        this.$onBack$inlined = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // $mode is set only by the two constructors, to 0 or to 1, so the default branch handles
        // mode 1.
        switch (this.$mode) {
            case 0:
                this.$onPress$inlined.sendKey(RemoteKey.YELLOW);
                this.$onBack$inlined.invoke();
                return Unit.INSTANCE;
            default:
                // The callback runs first and BACK is sent after it, so a failing sendKey does not
                // undo what the callback did.
                this.$onBack$inlined.invoke();
                this.$onPress$inlined.sendKey(RemoteKey.BACK);
                return Unit.INSTANCE;
        }
    }

    public YellowPressAction(Function0 function0, RemoteKeyHandler remoteKeyHandler) {
        this.$mode = 1;
        this.$onBack$inlined = function0;
        this.$onPress$inlined = remoteKeyHandler;
    }
}
