/*
 * Function0 whose result depends on kind: kind 0 attaches a DeviceListItemLifecycleObserver to the
 * lifecycle of a DeviceListItem target, and any other kind resolves the session data store file
 * from a Context target.
 */
package app.sessions;

import android.content.Context;

import java.io.File;

import app.files.SessionFileResolver;

import app.session.LaunchResult;

import kotlin.Unit;

public final class SessionDataStoreProvider implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final Object target;

    public SessionDataStoreProvider(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        // target must match kind, since each branch casts it; a mismatched pair fails with
        // ClassCastException.
        switch (i) {
            case 0:
                DeviceListItem deviceListItem = (DeviceListItem) obj;
                deviceListItem.getLifecycle().OooO00o(new DeviceListItemLifecycleObserver(deviceListItem));
                // Returns the shared kotlin.Unit.INSTANCE value, not the observer it attached.
                return kotlin.Unit.INSTANCE;
            default:
                File file = SessionFileResolver.resolve((Context) obj, "firebaseSessions/sessionDataStore.data");
                // The file goes to LaunchResult.lazyHolder before it is returned, so the caller
                // receives the same File object that was handed on.
                LaunchResult.lazyHolder(file);
                return file;
        }
    }
}
