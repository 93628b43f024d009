/*
 * State task that, when run, reports a ConnectionResult with code 16 to the stored callbacks
 * through onReportServiceBinding. The ClientConnectOp argument is null-checked but not kept.
 */
package app.api.client;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaba;
import com.google.android.gms.common.internal.BaseGmsClient;

import java.util.Objects;

public final class ProgressReportOp extends StateTask {
    public final BaseGmsClient.ConnectionProgressReportCallbacks callbacks;

    public ProgressReportOp(ClientConnectOp obj, zaba task, BaseGmsClient.ConnectionProgressReportCallbacks impl) {
        super(task);
        this.callbacks = impl;
        Objects.requireNonNull(obj);
    }

    @Override
    public void execute() {
        ConnectionResult result = new ConnectionResult(16, null, null);
        callbacks.onReportServiceBinding(result);
    }
}
