/*
 * Sends an EDIT_TRACKS_INFO message that makes the given track IDs the active tracks of the
 * channel's media session. OooOO0o takes a new request ID from the channel, builds the JSON
 * payload around it, sends it, then registers the result callback under that same ID in the
 * channel's OooOOo field.
 */
package app.cast.commands;

import com.google.android.gms.cast.framework.media.OooO0o0_2;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzao;
import com.google.android.gms.cast.internal.zzaq;
import com.google.android.gms.cast.internal.zzat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EditTracksCommand extends OooO0o0_2 {

    public final RemoteMediaClient mediaClient;
    public final long[] trackIds;

    public EditTracksCommand(RemoteMediaClient remoteMediaClient, long[] trackIds) {
        super(remoteMediaClient, false);
        this.mediaClient = remoteMediaClient;
        this.trackIds = trackIds;
    }

    @Override
    public final void OooOO0o() throws zzao {
        zzaq mediaChannel = this.mediaClient.OooO0OO;
        zzat resultCallback = OooOOO0();
        long[] ids = this.trackIds;
        // The same ID goes into the payload, the send call and the callback registration, so it
        // must be taken once and reused.
        long requestId = mediaChannel.OooO00o();
        JSONObject payload = new JSONObject();
        try {
            payload.put("requestId", requestId);
            payload.put("type", "EDIT_TRACKS_INFO");
            payload.put("mediaSessionId", mediaChannel.OooOO0o());
            JSONArray array = new JSONArray();
            // Copies the IDs by index in order, so {2, 5} becomes [2,5] and an empty array sends
            // an empty activeTrackIds list; a null array throws NullPointerException here.
            for (int j = 0; j <ids.length; j++) {
                array.put(j, ids[j]);
            }
            payload.put("activeTrackIds", array);
        } catch (JSONException e) {

        }
        mediaChannel.OooO0O0(requestId, payload.toString());

        mediaChannel.OooOOo.OooO00o(requestId, resultCallback);
    }
}
