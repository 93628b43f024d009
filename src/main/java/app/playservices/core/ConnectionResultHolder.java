/*
 * Pairs a connection result with an integer error code as an immutable value.
 */
package app.playservices.core;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionResultHolder {

    public final ConnectionResult result;
    public final int errorCode;

    public ConnectionResultHolder(ConnectionResult result, int errorCode) {
        // A null result is rejected at construction, so readers of result never see null.
        Preconditions.checkNotNull(result);
        this.result = result;
        this.errorCode = errorCode;
    }

}
