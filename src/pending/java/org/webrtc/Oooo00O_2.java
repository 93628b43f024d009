/*
 * Runnable that picks one of two static calls by kind and casts its stored target to match.
 */
package org.webrtc;

public final class Oooo00O_2 implements Runnable {
    public final Object Oooo0OO;
    public final int Oooo0O0;

    public Oooo00O_2(int kind, Object target) {
        this.Oooo0O0 = kind;
        this.Oooo0OO = target;
    }

    @Override
    public final void run() {
        switch (Oooo0O0) {
            case 0:
                RenderSynchronizer.OooO0OO((RenderSynchronizer) Oooo0OO);
                return;
            // Every kind other than 0 lands here, so the target must then be a
            // SurfaceTextureHelper or the cast throws ClassCastException.
            default:
                SurfaceTextureHelper.OooO0O0((SurfaceTextureHelper) Oooo0OO);
                return;
        }
    }
}
