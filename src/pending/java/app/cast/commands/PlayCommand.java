/*
 * Sends a PLAY message for the channel's current media session. OooOO0o takes a request ID from
 * the channel, puts it with the type and mediaSessionId into the JSON payload, sends it, then
 * registers the result callback under that ID.
 */
package app.cast.commands;

import com.google.android.gms.cast.framework.media.OooO0o0_2;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzao;
import com.google.android.gms.cast.internal.zzaq;
import com.google.android.gms.cast.internal.zzat;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayCommand extends OooO0o0_2 {

    public final RemoteMediaClient mediaClient;

    public PlayCommand(RemoteMediaClient remoteMediaClient) {
        super(remoteMediaClient, false);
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
            payload.put("type", "PLAY");
            payload.put("mediaSessionId", mediaChannel.OooOO0o());
        } catch (JSONException e) {

        }
        mediaChannel.OooO0O0(requestId, payload.toString());

        // OooOO0o holds the pending PLAY callbacks; each command type registers in its own channel
        // field.
        mediaChannel.OooOO0o.OooO00o(requestId, resultCallback);
    }
}
