/*
 * Builds and sends a SEEK message with the target time, stores that position on the session and
 * registers a SeekRequestCallback for the reply.
 */
package app.cast.commands;

import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.framework.media.OooO0o0_2;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzao;
import com.google.android.gms.cast.internal.zzaq;
import com.google.android.gms.cast.internal.zzat;

import app.connection.SeekRequestCallback;
import org.json.JSONException;
import org.json.JSONObject;

public final class SeekCommand extends OooO0o0_2 {
    public final RemoteMediaClient client;
    public final MediaSeekOptions options;

    public SeekCommand(RemoteMediaClient client, MediaSeekOptions options) {
        super(client, false);
        this.client = client;
        this.options = options;
    }

    @Override
    public final void OooOO0o() throws zzao {
        zzaq session = client.OooO0OO;
        zzat tracker = OooOOO0();
        // a fixed far position stands in when the seek flag is set
        long pos = options.OooO0O0 ? 4294967296000L : options.OooO00o;
        long sequenceId = session.OooO00o();
        JSONObject json = new JSONObject();
        try {
            json.put("requestId", sequenceId);
            json.put("type", "SEEK");
            json.put("mediaSessionId", session.OooOO0o());
            // The position is divided by 1000.0, so 90500 is sent as currentTime 90.5.
            json.put("currentTime", pos / 1000.0);
        } catch (JSONException ignored) {
        }
        session.OooO0O0(sequenceId, json.toString());
        // The value is stored after sending, whether pos came from the flag or from OooO00o.
        session.OooO0oO = pos;
        SeekRequestCallback listener = new SeekRequestCallback(session, tracker);
        // The callback is registered in OooOOO under the same id as requestId, not in the OooOO0O
        // registry used for PAUSE.
        session.OooOOO.OooO00o(sequenceId, listener);
    }
}
