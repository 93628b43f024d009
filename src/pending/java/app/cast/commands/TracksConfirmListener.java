/*
 * On confirm, collects the chosen track ids from two adapters, plus active ids that belong to
 * neither track list, sorts them and submits an EditTracksCommand, then cancels the dialog. If the
 * fragment flag OoooOoO or the client check OooOO0 fails, the only effect is that the dialog is
 * cancelled.
 */
package app.cast.commands;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.TracksChooserDialogFragment;
import com.google.android.gms.cast.framework.media.zzbu;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TracksConfirmListener implements DialogInterface.OnClickListener {
    public final TracksChooserDialogFragment fragment;
    public final zzbu primaryAdapter;
    public final zzbu secondaryAdapter;

    public TracksConfirmListener(TracksChooserDialogFragment fragment, zzbu primaryAdapter, zzbu secondaryAdapter) {
        this.fragment = fragment;
        this.primaryAdapter = primaryAdapter;
        this.secondaryAdapter = secondaryAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TracksChooserDialogFragment frag = this.fragment;
        if (frag.OoooOoO) {
            RemoteMediaClient client = frag.OooooOO;
            Preconditions.checkNotNull(client);
            if (client.OooOO0()) {
                List<Long> ids = new ArrayList<>();
                int i = primaryAdapter.Oooo0OO;
                MediaTrack primaryTrack = null;
                // The selected index may be outside the adapter, for example negative, so it is
                // checked against getCount before getItem is called.
                if (i >= 0 && i < primaryAdapter.getCount()) {
                    primaryTrack = (MediaTrack) primaryAdapter.getItem(primaryAdapter.Oooo0OO);
                }
                // A primary id of -1 is left out; the secondary track's id is added without that
                // test.
                if (primaryTrack != null && primaryTrack.Oooo0O0 != -1) {
                    ids.add(primaryTrack.Oooo0O0);
                }
                i = secondaryAdapter.Oooo0OO;
                MediaTrack secondaryTrack = null;
                if (i >= 0 && i < secondaryAdapter.getCount()) {
                    secondaryTrack = (MediaTrack) secondaryAdapter.getItem(secondaryAdapter.Oooo0OO);
                }
                if (secondaryTrack != null) {
                    ids.add(secondaryTrack.Oooo0O0);
                }
                long[] existing = frag.Ooooo0o;
                // Ids from Ooooo0o that match no track in either list are kept. Example: primary
                // 2, secondary 5, existing {1,2,9}, lists holding 1, 2 and 5 give seen {1,2,5}, so
                // 9 is kept and the result is [2,5,9].
                if (existing != null && existing.length > 0) {
                    Set<Long> seen = new HashSet<>();
                    for (MediaTrack t : (ArrayList<MediaTrack>) frag.Ooooo00) {
                        seen.add(t.Oooo0O0);
                    }
                    for (MediaTrack t : (ArrayList<MediaTrack>) frag.OoooOoo) {
                        seen.add(t.Oooo0O0);
                    }
                    for (long id : existing) {
                        Long lid = Long.valueOf(id);
                        if (!seen.contains(lid)) {
                            ids.add(lid);
                        }
                    }
                }
                long[] result = new long[ids.size()];
                for (int x = 0; x < ids.size(); x++) {
                    result[x] = ids.get(x);
                }
                // Sorting gives ascending order, whatever order the ids were added in.
                Arrays.sort(result);
                Preconditions.OooO0Oo("Must be called from the main thread.");
                // If Oooo00O fails, the result of OooOo is discarded and no command is sent, but
                // the dialog below is still cancelled.
                if (!client.Oooo00O()) {
                    RemoteMediaClient.OooOo();
                } else {
                    RemoteMediaClient.Oooo00o(new EditTracksCommand(client, result));
                }
                // All three branches end by cancelling the dialog and nulling the field.
                Dialog d = frag.OooooO0;
                if (d != null) {
                    d.cancel();
                    frag.OooooO0 = null;
                }
            } else {
                Dialog d = frag.OooooO0;
                if (d != null) {
                    d.cancel();
                    frag.OooooO0 = null;
                }
            }
        } else {
            Dialog d = frag.OooooO0;
            if (d != null) {
                d.cancel();
                frag.OooooO0 = null;
            }
        }
    }
}
