/*
 * Moves forward one queue item by calling the channel's OooO0Oo with the result callback and +1;
 * no request ID or JSON payload is built here.
 */
package app.cast.commands;

import com.google.android.gms.cast.framework.media.OooO0o0_2;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzao;
import com.google.android.gms.cast.internal.zzaq;
import com.google.android.gms.cast.internal.zzat;

public final class QueueNextCommand extends OooO0o0_2 {

    public final RemoteMediaClient mediaClient;

    public QueueNextCommand(RemoteMediaClient remoteMediaClient) {
        super(remoteMediaClient, false);
        this.mediaClient = remoteMediaClient;
    }

    @Override
    public final void OooOO0o() throws zzao {
        zzaq mediaChannel = this.mediaClient.OooO0OO;
        zzat resultCallback = OooOOO0();
        // The step of +1 is the only difference from the previous-item command, which passes -1.
        mediaChannel.OooO0Oo(resultCallback, +1);
    }
}
