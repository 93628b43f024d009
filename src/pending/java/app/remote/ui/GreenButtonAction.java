package app.remote.ui;

import app.input.RemoteKey;
import app.remote.spec.RemoteController;
import oO00Oo00.OooOoo0_2;
import oO00o00.OooO00o_2;

public final class GreenButtonAction implements OooO00o_2 {
    public final int kind;
    public final RemoteController setter;
    public final OooO00o_2 callback;

    /**
     * Builds kind 0. The other constructor takes the same two values in reverse order and builds
     * kind 1, so argument order picks the behavior.
     */
    public GreenButtonAction(RemoteController setter, OooO00o_2 callback) {
        this.kind = 0;
        this.setter = setter;
        this.callback = callback;
    }

    // kind 0 sends GREEN before the callback, any other kind sends MEDIA_PLAY_PAUSE after it
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.setter.sendKey(RemoteKey.GREEN);
                this.callback.invoke();
                return OooOoo0_2.OooO00o;
            }
            default: {
                // The callback runs first. If it throws, MEDIA_PLAY_PAUSE is never sent.
                this.callback.invoke();
                this.setter.sendKey(RemoteKey.MEDIA_PLAY_PAUSE);
                return OooOoo0_2.OooO00o;
            }
        }
    }

    public GreenButtonAction(OooO00o_2 callback, RemoteController setter) {
        this.kind = 1;
        this.callback = callback;
        this.setter = setter;
    }
}
