/*
 * Requests full queue items for the given item IDs, sending QUEUE_GET_ITEMS with an itemIds array,
 * then registering the result callback under the request ID in the channel's OooOo0 field.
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

public final class QueueGetItemsCommand extends OooO0o0_2 {

    public final RemoteMediaClient mediaClient;
    public final int[] itemIds;

    public QueueGetItemsCommand(RemoteMediaClient remoteMediaClient, int[] itemIds) {
        super(remoteMediaClient, true);
        this.mediaClient = remoteMediaClient;
        this.itemIds = itemIds;
    }

    @Override
    public final void OooOO0o() throws zzao {
        zzaq mediaChannel = this.mediaClient.OooO0OO;
        zzat resultCallback = OooOOO0();
        int[] ids = this.itemIds;
        long requestId = mediaChannel.OooO00o();
        JSONObject payload = new JSONObject();
        try {
            payload.put("requestId", requestId);
            payload.put("type", "QUEUE_GET_ITEMS");
            payload.put("mediaSessionId", mediaChannel.OooOO0o());
            JSONArray array = new JSONArray();
            // Appends each ID in order, so {7, 9} becomes [7,9]; duplicates are kept and an empty
            // array sends an empty itemIds list.
            for(int i : ids) {
                array.put(i);
            }
            payload.put("itemIds", array);
        } catch (JSONException e) {

        }

        mediaChannel.OooO0O0(requestId, payload.toString());
        // Registered after the send, keyed by the same request ID that went into the payload.
        mediaChannel.OooOo0.OooO00o(requestId, resultCallback);
    }
}
