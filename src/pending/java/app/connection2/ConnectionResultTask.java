/*
 * Callback task bound to a Google Play services client that turns a stored error code and bundle
 * into a connection outcome. When OooO00o runs, code 0 is treated as success. A subclass that
 * still reports it is not ready then gets a result with code 8. Any other code is passed on with
 * the bundle's pending intent. Both failure paths call zzd(1) on the client before onError.
 */
package app.connection2;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zzc;

import java.util.Objects;

/**
 * @see zzc
 */
public abstract class ConnectionResultTask extends zzc {
    public final BaseGmsClient client;

    public final int errorCode;

    @Nullable
    public final Bundle bundle;

    public ConnectionResultTask(BaseGmsClient baseGmsClient,
                                int errorCode, Bundle bundle) {
        super(baseGmsClient);
        // Throws NullPointerException on a null client, but only after the superclass constructor
        // has already received it.
        this.client = Objects.requireNonNull(baseGmsClient);
        this.errorCode = errorCode;
        this.bundle = bundle;
    }

    public abstract boolean isReady();

    public abstract void onError(ConnectionResult result);

    @Override
    public final void OooO00o(Boolean receivedResult) {
        // Even on a zero code, isReady decides whether the task counts as an error.
        if (errorCode == 0) {
            if (!isReady()) {
                client.zzd(1);
                onError(new ConnectionResult(8, null, null));
            }
            return;
        }
        client.zzd(1);
        // The pending intent is read from the bundle under "pendingIntent"; with a null bundle the
        // result carries none.
        onError(new ConnectionResult(errorCode,
                (bundle != null) ?
                        (PendingIntent) bundle.getParcelable("pendingIntent") : null, null));
    }
}
