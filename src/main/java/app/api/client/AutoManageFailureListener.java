/*
 * Connection-failure listener for a GoogleApiClient whose only action is to write the failed
 * result to the debug log.
 */
package app.api.client;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AutoManageFailureListener implements GoogleApiClient.OnConnectionFailedListener {
    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Concatenation puts the result's toString() into the message.
        Log.d("AutoManageHelper", "beginFailureResolution for " + connectionResult);
    }
}
