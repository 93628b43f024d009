/*
 * A zabr subclass that keeps the AlertDialog and the ResolutionRunnable it was created with, both
 * in final fields set once by the constructor.
 */
package app.api.client;

import android.app.AlertDialog;

import com.google.android.gms.common.api.internal.zabr;

public final class DialogCancelListener extends zabr {
    public final AlertDialog dialog;
    public final ResolutionRunnable resolver;

    public DialogCancelListener(ResolutionRunnable changeResolver, AlertDialog changeDialog) {
        super();
        this.dialog = changeDialog;
        this.resolver = changeResolver;
    }

    @Override
    public final void OooO00o() {
        throw null;
    }
}
