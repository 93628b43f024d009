/*
 * Immutable pair of a ConnectionResult and a request code, which ResolutionRunnable passes on when
 * it launches a resolution.
 */
package app.api.client;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionResultHolder {
    public final ConnectionResult result;
    public final int requestCode;

    public ConnectionResultHolder(ConnectionResult connectionResult, int requestCode) {
        // A null result fails here, before any field is assigned.
        Preconditions.checkNotNull(connectionResult);
        this.result = connectionResult;
        this.requestCode = requestCode;
    }
}
