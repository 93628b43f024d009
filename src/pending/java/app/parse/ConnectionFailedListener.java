/*
 * Passes each Google Play services connection failure, with its ConnectionResult, straight to the
 * static mc.a and keeps no state.
 */
package app.parse;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.mc;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        mc.a(connectionResult);
    }
}
