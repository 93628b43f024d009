/*
 * Sends a PAUSE message over the session reached through the client and registers this command's
 * listener to await the reply.
 */
package app.cast.commands;

import com.google.android.gms.cast.framework.media.OooO0o0_2;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzao;
import com.google.android.gms.cast.internal.zzaq;
import com.google.android.gms.cast.internal.zzat;

import org.json.JSONException;
import org.json.JSONObject;

public final class PauseCommand extends OooO0o0_2 {
    public final RemoteMediaClient client;

    public PauseCommand(RemoteMediaClient client) {
        super(client, false);
        this.client = client;
    }

    @Override
    public final void OooOO0o() throws zzao {
        zzaq session = client.OooO0OO;
        zzat listener = OooOOO0();
        // This one value is both the message's requestId and the key for the listener below, which
        // ties the reply to this request.
        long sequenceId = session.OooO00o();
        JSONObject json = new JSONObject();
        try {
            json.put("requestId", sequenceId);
            json.put("type", "PAUSE");
            json.put("mediaSessionId", session.OooOO0o());
        } catch (JSONException ignored) {
        }
        // The message goes out first, and then the listener is registered under the same id.
        session.OooO0O0(sequenceId, json.toString());
        session.OooOO0O.OooO00o(sequenceId, listener);
    }
}
