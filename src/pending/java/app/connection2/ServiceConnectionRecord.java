/*
 * Tracks one binding to a service identified by a zzn key and shares it among the
 * ServiceConnections held in connections. bind resolves an intent for the key, sets state 3, binds
 * through the supervisor's connection tracker and schedules a what-1 timeout message keyed by the
 * record's key. The connect and disconnect callbacks take the supervisor's records lock, cancel
 * that timeout, update binder and componentName, and forward the event to each registered
 * connection. They then set state to 1 or 2. SupervisorMessageHandler reads state, bound and
 * connections under the same lock.
 */
package app.connection2;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.StrictMode;

import androidx.annotation.Nullable;

import app.compat.StrictModeCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zzaf;
import com.google.android.gms.common.internal.zzah;
import com.google.android.gms.common.internal.zzn;
import com.google.android.gms.common.internal.zzr;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * A connection to a Google API service that forwards the connection callbacks
 * to all registered connections.
 *
 * @see ServiceConnection
 * @see zzr
 */
public final class ServiceConnectionRecord implements ServiceConnection, zzr {
    /**
     * Also the obj of this record's handler messages, so removeMessages(1, key) cancels only this
     * record's timeout.
     */
    public final zzn key;
    /**
     * Values are ServiceConnections; the callbacks below cast them and forward every event to each
     * one.
     */
    public final HashMap connections;
    public final ClientSupervisor supervisor;

    @Nullable
    public IBinder binder;
    /**
     * 3 while a bind waits for its callback, 1 once connected, and 2 otherwise, which is the value
     * set at construction.
     */
    public int state;
    /**
     * Result of the last bind call; the idle-unbind message only unbinds when this is true.
     */
    public boolean bound;
    public ComponentName componentName;

    public ServiceConnectionRecord(ClientSupervisor clientSupervisor,
                                   zzn zzn) {
        this.supervisor = Objects.requireNonNull(clientSupervisor);
        this.key = zzn;
        connections = new HashMap();
        state = 2;
    }

    /**
     * Returns the zzaf exception's carried result when no intent can be resolved, Oooo0oo when
     * binding starts, and a code-16 result when the tracker refuses.
     */
    public final ConnectionResult bind(String str, Executor executor) {
        Intent zze;
        try {
            zze = zzah.OooO00o(supervisor.context, key);
        } catch (zzaf e) {
            // State is left unchanged here because no bind was attempted.
            return e.Oooo0O0;
        }
        // Set before binding so that an early callback or a timeout sees the bind as pending.
        state = 3;
        // The saved policy is restored in the finally block whether binding succeeds, fails or
        // throws.
        StrictMode.VmPolicy originalVmPolicy = StrictMode.getVmPolicy();
        if (Build.VERSION.SDK_INT >= 31) {
            // Relax the VM policy while binding on API 31 and later; restored below.
            StrictMode.setVmPolicy(
                StrictModeCompat.relaxPolicy(new StrictMode.VmPolicy.Builder(originalVmPolicy))
                        .build());
        }
        try {
            boolean bind = supervisor.connectionTracker.OooO0Oo(supervisor.context,
                    str, zze, this, 4225, executor);
            bound = bind;
            if (bind) {
                ClientSupervisor clientSupervisor = supervisor;
                // If no callback cancels this message within bindTimeout, the handler treats a
                // record still in state 3 as timed out.
                clientSupervisor.handler.sendMessageDelayed(clientSupervisor.handler.obtainMessage(1,
                        key), supervisor.bindTimeout);
                return ConnectionResult.Oooo0oo;
            }
            state = 2;
            // The refused bind is also unbound; an IllegalArgumentException from that call is
            // swallowed so the code-16 result is still returned.
            try {
                supervisor.connectionTracker.OooO0OO(supervisor.context, this);
            } catch (IllegalArgumentException ignored) {
            }
            return new ConnectionResult(16, null, null);
        } finally {
            StrictMode.setVmPolicy(originalVmPolicy);
        }
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        // A dead binding goes through the same path as a disconnect, clearing the binder and
        // notifying every connection.
        onServiceDisconnected(componentName);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ClientSupervisor clientSupervisor = supervisor;
        // Shares the records lock with SupervisorMessageHandler, so a callback and a timeout or
        // idle unbind never interleave.
        synchronized (clientSupervisor.records) {
            clientSupervisor.handler.removeMessages(1, key);
            this.binder = iBinder;
            this.componentName = componentName;
            Iterator it = connections.values().iterator();
            while (it.hasNext()) {
                ((ServiceConnection) it.next()).onServiceConnected(componentName, iBinder);
            }
            // Set only after every connection has been notified.
            state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ClientSupervisor clientSupervisor = supervisor;
        synchronized (clientSupervisor.records) {
            clientSupervisor.handler.removeMessages(1, key);
            binder = null;
            // Kept after disconnect so a later timeout can report this component instead of
            // building a fallback name.
            this.componentName = componentName;
            for (ServiceConnection connection : (Collection<ServiceConnection>) connections.values()) {
                connection.onServiceDisconnected(componentName);
            }
            state = 2;
        }
    }
}
