/*
 * Requests the queue's item IDs for the current media session, sending QUEUE_GET_ITEM_IDS and
 * registering the result callback under the request ID in the channel's OooOo00 field.
 */
package app.cast.commands;

import com.google.android.gms.cast.framework.media.OooO0o0_2;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzao;
import com.google.android.gms.cast.internal.zzaq;
import com.google.android.gms.cast.internal.zzat;

import org.json.JSONException;
import org.json.JSONObject;

public final class QueueGetItemIdsCommand extends OooO0o0_2 {

    public final RemoteMediaClient mediaClient;

    public QueueGetItemIdsCommand(RemoteMediaClient remoteMediaClient) {
        // Passes true to the superclass, as the QUEUE_GET_ITEMS command does; the play, stop,
        // status, track and next/previous commands pass false.
        super(remoteMediaClient, true);
        this.mediaClient = remoteMediaClient;
    }

    @Override
    public final void OooOO0o() throws zzao {
        zzaq mediaChannel = this.mediaClient.OooO0OO;
        zzat resultCallback = OooOOO0();
        long requestId = mediaChannel.OooO00o();

        JSONObject payload = new JSONObject();
        try {
            payload.put("requestId", requestId);
            payload.put("type", "QUEUE_GET_ITEM_IDS");
            // The session ID comes from the channel's OooOO0o(), the same source used by the play,
            // stop and track commands.
            payload.put("mediaSessionId", mediaChannel.OooOO0o());
        } catch (JSONException e) {

        }
        mediaChannel.OooO0O0(requestId, payload.toString());

        mediaChannel.OooOo00.OooO00o(requestId, resultCallback);
    }
}
