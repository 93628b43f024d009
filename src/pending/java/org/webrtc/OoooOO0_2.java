/*
 * Runnable that dispatches on kind to one of two static calls, casting its stored target and
 * argument to the types each call expects.
 */
package org.webrtc;

public final class OoooOO0_2 implements Runnable {
    public final Object Oooo0OO;
    public final Object Oooo0o0;
    public final int Oooo0O0;

    public OoooOO0_2(int kind, Object target, Object argument) {
        this.Oooo0O0 = kind;
        this.Oooo0OO = target;
        this.Oooo0o0 = argument;
    }

    @Override
    public final void run() {
        switch (Oooo0O0) {
            case 0:
                VideoSource$1.OooO00o((VideoSource$1) Oooo0OO, (VideoFrame) Oooo0o0);
                return;
            // Every kind other than 0 lands here, so target must be an EglRenderer and argument a
            // Runnable, or the casts throw ClassCastException.
            default:
                EglRenderer.OooO0O0((EglRenderer) Oooo0OO, (Runnable) Oooo0o0);
                return;
        }
    }
}
