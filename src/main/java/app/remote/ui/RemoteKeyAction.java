/*
 * Wraps one RemoteKeyHandler and a kind code as a no-argument callback; invoking it sends a single
 * remote key and returns Unit.
 */
package app.remote.ui;

import app.remote.control.RemoteKeyHandler;
import app.input.RemoteKey;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RemoteKeyAction implements Function0 {
    public final int kind;
    public final RemoteKeyHandler controller;

    public RemoteKeyAction(RemoteKeyHandler remoteController, int i) {
        this.kind = i;
        this.controller = remoteController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.controller.sendKey(RemoteKey.MEDIA_PLAY_PAUSE);
                return Unit.INSTANCE;
            // Any kind other than 0, negative values included, lands here and sends HOME.
            default:
                this.controller.sendKey(RemoteKey.HOME);
                return Unit.INSTANCE;
        }
    }
}
