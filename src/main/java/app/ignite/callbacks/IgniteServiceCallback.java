/*
 * Callback contract for a bound service: a connected event carrying the component name and binder,
 * plus outcomes for unsupported, authenticated, authentication-failed and connection-failed
 * states.
 */
package app.ignite.callbacks;

import android.content.ComponentName;
import android.os.IBinder;

public interface IgniteServiceCallback {
    void onIgniteServiceConnected(ComponentName name, IBinder service);

    void onOdtUnsupported();

    void onIgniteServiceAuthenticationFailed(String appSource);

    void onIgniteServiceConnectionFailed(String appSource);

    void onIgniteServiceAuthenticated(String appSource);
}
