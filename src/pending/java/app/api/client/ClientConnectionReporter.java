/*
 * Turns a connection result into a ConnectionFailedRunnable posted to the manager's OoooOOO
 * handler, so the result is handled on that handler's thread. reportFailure separately looks up
 * the zabk entry registered under this ApiKey and passes the result to it. The account accessor
 * and pending scopes start null and the auth flag starts false, leaving them for other code to
 * set.
 */
package app.api.client;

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

/**
 * Forwards connection progress reports of an API client to the manager's handler.
 */
public final class ClientConnectionReporter
        implements BaseGmsClient.ConnectionProgressReportCallbacks, zacl {

    public final Api.Client client;
    public final GoogleApiManager manager;
    public final ApiKey apiKey;
    @Nullable
    public IAccountAccessor accountAccessor = null;
    @Nullable
    public Set pendingScopes = null;
    public boolean authInProgress = false;

    public ClientConnectionReporter(GoogleApiManager manager, Api.Client client, ApiKey apiKey) {
        this.manager = Objects.requireNonNull(manager);
        this.client = client;
        this.apiKey = apiKey;
    }

    @Override
    public final void OooO00o(@NonNull ConnectionResult result) {
        // Posting instead of handling the result here means this callback can return before the
        // result is processed.
        manager.OoooOOO.post(new ConnectionFailedRunnable(this, result));
    }

    public final void reportFailure(ConnectionResult result) {
        // When no entry is registered for this key, the result is dropped without any error.
        zabk apiEntry = (zabk) manager.OoooO0O.get(apiKey);
        if (apiEntry != null) {
            apiEntry.OooOO0o(result);
        }
    }
}
