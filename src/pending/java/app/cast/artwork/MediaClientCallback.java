/*
 * Funnels five separate RemoteMediaClient.Callback overrides into the single target method
 * OooO0Oo, so the target handles every kind of client update the same way and cannot tell them
 * apart.
 */
package app.cast.artwork;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.internal.zzv;

// Forwards every client update to the target.
public final class MediaClientCallback extends RemoteMediaClient.Callback {
    /**
     * Set once by the constructor and shared by all five overrides.
     */
    public final zzv target;

    public MediaClientCallback(zzv target) {
        this.target = target;
    }

    @Override
    public final void OooO00o() {
        target.OooO0Oo();
    }

    @Override
    public final void OooO0OO() {
        target.OooO0Oo();
    }

    @Override
    public final void OooO0Oo() {
        target.OooO0Oo();
    }

    @Override
    public final void OooO0o() {
        target.OooO0Oo();
    }

    @Override
    public final void OooO0o0() {
        target.OooO0Oo();
    }
}
