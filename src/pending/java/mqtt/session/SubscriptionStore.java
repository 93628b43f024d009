/*
 * Holds a mutable map of subscriptions and the session callback given at construction. The
 * constructor accepts a Context but does not store it.
 */
package mqtt.session;

import android.content.Context;

import java.util.HashMap;

import callbacks.SessionCallback;
import sessions.SessionHandle;

public final class SubscriptionStore {
    public final HashMap subscriptions = new HashMap<>();
    public final SessionCallback<SessionHandle> sessionCallback;

    public SubscriptionStore(Context context, SessionCallback<SessionHandle> sessionCallback) {
        this.sessionCallback = sessionCallback;
    }
}
