package app.api.client;

import com.google.android.gms.common.api.internal.zaaz;
import com.google.android.gms.common.api.internal.zabr;

import java.lang.ref.WeakReference;

/**
 * Holds a zaaz instance weakly and calls OooO on it when OooO00o fires, doing nothing once the
 * instance has been collected, so this callback doesn't keep the instance alive.
 */
public final class WeakCallback extends zabr {

    public final WeakReference clientRef;

    public WeakCallback(zaaz client) {
        this.clientRef = new WeakReference(client);
    }

    @Override
    public final void OooO00o() {
        zaaz client = (zaaz) this.clientRef.get();
        if (client == null) {
            return;
        }
        client.OooO();
    }
}
