/*
 * Reports connection results from a BaseGmsClient back to the zabk API instance that a
 * GoogleApiManager holds under this reporter's apiKey. The binding callback does not report
 * directly. It wraps this reporter and the result in an IntOffset task and posts that to the
 * manager's OoooOO0. reportFailure is the lookup-and-deliver step: it finds the instance in
 * OoooO00 and hands it the result through OooOO0o.
 */
package app.playservices.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabk;
import com.google.android.gms.common.api.internal.zacl;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Objects;
import java.util.Set;

public final class ConnectionFailureReporter implements BaseGmsClient.ConnectionProgressReportCallbacks, zacl {

    public final GoogleApiManager apiManager;
    public final Api.Client client;
    public final ApiKey apiKey;

    @Nullable public IAccountAccessor accountAccessor;
    @Nullable public Set pendingKeys;

    public boolean inProgress;

    public ConnectionFailureReporter(GoogleApiManager apiManager, Api.Client client, ApiKey apiKey) {
        this.apiManager = Objects.requireNonNull(apiManager);
        this.accountAccessor = null;
        this.pendingKeys = null;
        this.inProgress = false;
        // Unlike apiManager, client and apiKey are stored without a null check.
        this.client = client;
        this.apiKey = apiKey;
    }

    @Override
    public final void onReportServiceBinding(@NonNull ConnectionResult result) {
        // Reporting is deferred instead of done on the calling thread; the task carries both this
        // reporter and the result.
        IntOffset reportTask = new IntOffset(this, result);
        apiManager.OoooOO0.post(reportTask);
    }

    public final void reportFailure(ConnectionResult result) {
        zabk apiInstance = (zabk) apiManager.OoooO00.get(apiKey);
        // A key with no registered instance is silently ignored, so a failure reported after the
        // instance is gone is dropped.
        if (apiInstance != null) {
            apiInstance.OooOO0o(result);
        }
    }

}
