/*
 * Wraps one remote key press as a no-argument function: caseIndex 0 sends MEDIA_PLAY_PAUSE through
 * the handler given to the constructor, and any other value sends HOME through it.
 */
package app.remote.ui3;

import app.remote.control.RemoteKeyHandler;
import app.input.RemoteKey;

public final class RemoteKeyAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final RemoteKeyHandler remoteHandler;

    public RemoteKeyAction(RemoteKeyHandler remoteKeyHandler, int i) {
        this.caseIndex = i;
        this.remoteHandler = remoteKeyHandler;
    }

    /**
     * Each call sends exactly one key through sendKey, then returns the shared
     * kotlin.Unit.INSTANCE value.
     */
    @Override
    public final Object invoke() {
        // Only 0 is matched explicitly, so negative or larger indexes all fall through to the HOME
        // branch.
        switch (caseIndex) {
            case 0:
                this.remoteHandler.sendKey(RemoteKey.MEDIA_PLAY_PAUSE);
                return kotlin.Unit.INSTANCE;

            default:
                this.remoteHandler.sendKey(RemoteKey.HOME);
                return kotlin.Unit.INSTANCE;
        }
    }
}
