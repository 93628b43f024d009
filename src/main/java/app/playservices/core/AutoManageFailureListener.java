/*
 * Handles a Google API client connection failure only by writing a debug log entry, tagged
 * "AutoManageHelper", that holds the failure's string form; no resolution is attempted.
 */
package app.playservices.core;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AutoManageFailureListener implements GoogleApiClient.OnConnectionFailedListener {

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d("AutoManageHelper", "beginFailureResolution for " + connectionResult);
    }

}
