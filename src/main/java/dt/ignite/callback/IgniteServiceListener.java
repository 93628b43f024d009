/*
 * Callbacks for each stage of reaching a service: connection, authentication, and their failures,
 * most identified by app id.
 */
package dt.ignite.callback;

import android.content.ComponentName;
import android.os.IBinder;

public interface IgniteServiceListener {
    void onIgniteServiceConnected(ComponentName name, IBinder service);
    void onIgniteServiceConnectionFailed(String appId);
    void onIgniteServiceAuthenticated(String appId);
    void onIgniteServiceAuthenticationFailed(String appId);
    void onOdtUnsupported();
}
