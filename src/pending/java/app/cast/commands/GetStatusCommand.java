/*
 * Sends a GET_STATUS request over the client's channel and registers the result callback under the
 * request ID in the channel's OooOOo0 field.
 */
package app.cast.commands;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.OooO0o0_2;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzao;
import com.google.android.gms.cast.internal.zzaq;
import com.google.android.gms.cast.internal.zzat;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetStatusCommand extends OooO0o0_2 {

    public final RemoteMediaClient mediaClient;

    public GetStatusCommand(RemoteMediaClient remoteMediaClient) {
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
            payload.put("type", "GET_STATUS");
            // Unlike the other commands, the session ID is read from the channel's cached
            // MediaStatus rather than from OooOO0o(), and it is left out of the payload entirely
            // when no status is cached yet.
            MediaStatus status = mediaChannel.OooO0o;
            if(status !=null) {
                payload.put("mediaSessionId", status.Oooo0OO);
            }
        } catch (JSONException e) {

        }
        // Registration happens after the send, using the request ID placed in the payload.
        mediaChannel.OooO0O0(requestId, payload.toString());

        mediaChannel.OooOOo0.OooO00o(requestId, resultCallback);
    }
}
