/*
 * Holds the context, the billing listener and the event logger alongside two ConnectionReceiver
 * instances. Both receivers are built with a back-reference to this holder, one with true and one
 * with false.
 */
package app.billing.threads;

import android.content.Context;

/*
 * Billing context and client callback holder
 */
public final class BillingServiceHolder {

    public final Context context;
    public final BillingListener listener;
    public final ConnectionReceiver connectedState;
    public final ConnectionReceiver disconnectedState;
    /**
     * The only mutable field; it starts false.
     */
    public boolean connected;
    public final BillingEventLogger delegate;

    public BillingServiceHolder(
            final Context context0,
            final BillingListener listener0,
            final BillingEventLogger delegate0) {
        this.context = context0;
        this.listener = listener0;
        this.delegate = delegate0;
        this.connectedState = new ConnectionReceiver(this, true);
        this.disconnectedState = new ConnectionReceiver(this, false);
    }
}
