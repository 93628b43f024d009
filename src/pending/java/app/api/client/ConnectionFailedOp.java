/*
 * State task that, when run, passes the ConnectionResult built by ClientConnectOp to a method of
 * that operation's manager; the operation must be non-null.
 */
package app.api.client;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaba;

import java.util.Objects;

public final class ConnectionFailedOp extends StateTask {
    public final ConnectionResult result;
    public final ClientConnectOp holder;

    public ConnectionFailedOp(ClientConnectOp holder, zaba task, ConnectionResult result) {
        super(task);
        this.result = result;
        Objects.requireNonNull(holder);
        this.holder = holder;
    }

    @Override
    public void execute() {
        holder.manager.OooOO0o(result);
    }
}
