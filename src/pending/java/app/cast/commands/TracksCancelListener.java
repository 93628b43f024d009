/*
 * On click, cancels the dialog that the fragment holds in OooooO0 and clears that field; nothing
 * happens if the field is already null.
 */
package app.cast.commands;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.gms.cast.framework.media.TracksChooserDialogFragment;

public final class TracksCancelListener implements DialogInterface.OnClickListener {
    public final TracksChooserDialogFragment fragment;

    public TracksCancelListener(TracksChooserDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Dialog d = fragment.OooooO0;
        if (d != null) {
            d.cancel();
            // Nulling the field means a later click does not cancel the same dialog again.
            fragment.OooooO0 = null;
        }
    }
}
