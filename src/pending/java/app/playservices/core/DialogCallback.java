/*
 * Holds an AlertDialog together with the ResolutionRunnable it belongs to, as a zabr subclass
 * whose OooO00o override reads the resolution's owner.
 */
package app.playservices.core;

import android.app.AlertDialog;

import com.google.android.gms.common.api.internal.zabr;

public final class DialogCallback extends zabr  {

    public final AlertDialog dialog;
    public final ResolutionRunnable resolution;

    public DialogCallback(ResolutionRunnable resolution, AlertDialog dialog) {
        this.dialog = dialog;
        this.resolution = resolution;
    }

    @Override
    public final void OooO00o() {
        resolution.owner.getClass();
        throw null;
    }

}
