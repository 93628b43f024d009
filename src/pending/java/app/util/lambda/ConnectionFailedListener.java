/*
 * Passes every connection failure reported by a Google API client, with its ConnectionResult, to
 * the static mc.a.
 */
package app.util.lambda;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.mc;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
  @Override
  public final void onConnectionFailed(ConnectionResult result) {
    mc.a(result);
  }
}
