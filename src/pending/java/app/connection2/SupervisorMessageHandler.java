/*
 * Handles the supervisor handler's messages, each carrying a zzn key as obj and running under the
 * records lock. Message 0 drops a record that has no registered connections, and unbinds it first
 * if it is still bound. Message 1 acts only on a record still in state 3. It logs the timeout,
 * picks a component name and calls onServiceDisconnected, which clears the binder, notifies each
 * connection and sets state 2. Any other message code returns false.
 */
package app.connection2;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzn;

import java.util.Objects;

/**
 * Handles the supervisor's messages: 0 unbinds an idle connection record,
 * 1 reports a bind timeout.
 *
 * @see Handler.Callback
 */
public final class SupervisorMessageHandler implements Handler.Callback {
    public final ClientSupervisor supervisor;

    public SupervisorMessageHandler(ClientSupervisor supervisor) {
        this.supervisor = Objects.requireNonNull(supervisor);
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                ClientSupervisor clientSupervisor = supervisor;
                synchronized (clientSupervisor.records) {
                    zzn key = (zzn) message.obj;
                    ServiceConnectionRecord record = (ServiceConnectionRecord) clientSupervisor.records.get(key);
                    // A missing record, or one still used by some connection, is left in place.
                    if (record != null && record.connections.isEmpty()) {
                        if (record.bound) {
                            // Cancels the pending timeout first so it cannot fire for a record
                            // that is being unbound.
                            record.supervisor.handler.removeMessages(1, record.key);
                            record.supervisor.connectionTracker.OooO0OO(record.supervisor.context, record);
                            record.bound = false;
                            record.state = 2;
                        }
                        // The record leaves the map even when it was never bound.
                        clientSupervisor.records.remove(key);
                    }
                }
                return true;
            case 1:
                ClientSupervisor clientSupervisor2 = supervisor;
                synchronized (clientSupervisor2.records) {
                    zzn key = (zzn) message.obj;
                    ServiceConnectionRecord record = (ServiceConnectionRecord) clientSupervisor2.records.get(key);
                    // A record whose callback already arrived is in state 1 or 2 and is ignored.
                    if (record != null && record.state == 3) {
                        String valueOf = String.valueOf(key);
                        // The builder is presized to the key text plus 47 characters of prefix;
                        // the new Exception adds a stack trace to the log entry.
                        Log.e("GmsClientSupervisor", new StringBuilder(valueOf.length() + 47).append("Timeout waiting for ServiceConnection callback ").append(valueOf).toString(), new Exception());
                        ComponentName componentName = record.componentName;
                        if (componentName == null) {
                            key.getClass();
                            componentName = null;
                        }
                        // With no recorded component, one named "unknown" is built in the key's
                        // OooO0O0 package after Preconditions.OooO0oo is called on it.
                        if (componentName == null) {
                            String packageName = key.OooO0O0;
                            Preconditions.OooO0oo(packageName);
                            componentName = new ComponentName(packageName, "unknown");
                        }
                        record.onServiceDisconnected(componentName);
                    }
                }
                return true;
            default:
                // Returning false leaves messages with other codes to any other handling in the
                // Handler.
                return false;
        }
    }
}
