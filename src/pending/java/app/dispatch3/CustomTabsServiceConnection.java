/*
 * Adapts a ServiceConnection to a Custom Tabs service: when the binder arrives, it is turned into
 * a TabsService interface and wrapped with the component name in a CustomTabsSessionImpl, which is
 * handed to the subclass. setApplicationContext must be called before the connection completes, or
 * onServiceConnected throws.
 */
package app.dispatch3;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import customtabs.TabsService;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    @Nullable
    private Context mApplicationContext;
    @Nullable
    public Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * Subclasses receive the ready client here; onServiceDisconnected from ServiceConnection is
     * not implemented here and stays theirs to implement.
     */
    public abstract void onCustomTabsServiceConnected(
            @NonNull ComponentName name, @NonNull CustomTabsClient client);

    @Override
    public final void onServiceConnected(@NonNull ComponentName componentName, @NonNull IBinder iBinder) {
        if (mApplicationContext == null) {
            throw new IllegalStateException(
                    "Custom Tabs Service connected before an applicationcontext has been provided.");
        }

        // asInterface returns the local object within the same process and a binder proxy
        // otherwise.
        TabsService service = TabsService.Stub.asInterface(iBinder);
        CustomTabsClient session = new CustomTabsSessionImpl(service, componentName);
        onCustomTabsServiceConnected(componentName, session);
    }

    public void setApplicationContext(@NonNull Context context) {
        this.mApplicationContext = context;
    }
}
