/*
 * Wraps a TabsService binder, a ProfileListenerRegistry session and the provider's ComponentName
 * into calls on the engagement-signals API. warmupSession returns whatever
 * isEngagementSignalsApiAvailable reports, and registerCallback installs an ik callback through a
 * CallbackBinder. Both send a fresh empty Bundle and turn a SecurityException into
 * UnsupportedOperationException, while RemoteException propagates to the caller.
 */
package app.dispatch3;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.inmobi.media.ik;

import customtabs.TabsService;

public final class SessionWrapper {
    public final Object lock = new Object();

    public final TabsService service;
    public final ProfileListenerRegistry session;
    public final ComponentName componentName;

    public SessionWrapper(TabsService service, ProfileListenerRegistry session, ComponentName componentName) {
        this.service = service;
        this.session = session;
        this.componentName = componentName;
    }

    /**
     * Returns a new Bundle, so the service never gets the caller's instance; a null input yields
     * an empty Bundle.
     */
    public final Bundle copyBundle(@Nullable Bundle bundle) {
        Bundle b = new Bundle();
        if (bundle != null) {
            b.putAll(bundle);
        }
        return b;
    }

    public final boolean warmupSession()
            throws RemoteException {
        boolean z;
        Bundle emptyBundle = copyBundle(Bundle.EMPTY);
        try {
            z = this.service.isEngagementSignalsApiAvailable(this.session, emptyBundle);
        } catch (SecurityException e) {
            throw new UnsupportedOperationException(
                    "This method isn't supported by the Custom Tabs implementation.",
                    e);
        }
        return z;
    }


    public final void registerCallback(
            @NonNull ik callback)
            throws RemoteException {
        Bundle emptyBundle = copyBundle(Bundle.EMPTY);
        // Each call creates a new binder, and its events reach the callback on the main thread.
        CallbackBinder binder = new CallbackBinder(callback);
        try {
            this.service.setEngagementSignalsCallback(
                    this.session,
                    binder,
                    emptyBundle);
        } catch (SecurityException e) {
            throw new UnsupportedOperationException(
                    "This method isn't supported by the Custom Tabs implementation.", e);
        }
    }
}
