/*
 * Adapts a reconnect request to the zzr interface. When OooO00o is called with a zzp state, it
 * asks the client to reconnect in the stored mode, using a ReconnectCallback that wraps the client
 * and that state. It returns the fixed label "reconnectIfNeeded".
 */
package app.billing.threads;

import com.google.android.gms.internal.play_billing.zzp;
import com.google.android.gms.internal.play_billing.zzr;

public final class ReconnectIfNeededTask implements zzr {

    public final BillingClientImpl client;
    public final int mode;

    public ReconnectIfNeededTask(
            final BillingClientImpl client,
            final int mode0) {
        this.client = client;
        this.mode = mode0;
    }

    // Schedules the reconnect and returns the name of this task
    @Override
    public String OooO00o(final zzp taskState) {
        final BillingClientImpl oneClient = this.client;
        final int oneMode = this.mode;
        oneClient.reconnectIfNeeded(new ReconnectCallback(oneClient, taskState),oneMode);
        return "reconnectIfNeeded";
    }
}
