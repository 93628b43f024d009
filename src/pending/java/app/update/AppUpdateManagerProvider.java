/*
 * Builds an update manager object on each get call from three sources: the AppUpdateManagerImpl
 * from implProvider, the AppUpdateReceiver from receiverProvider, and the Context held in the
 * o00Oo000_2 instance of contextProvider.
 */
package app.update;

import android.content.Context;

import app.update2.ValueProvider;

import com.google.android.gms.internal.measurement.o00Oo000_2;

import app.inject.ContextProvider;

public final class AppUpdateManagerProvider implements ValueProvider {
    public final ValueProvider implProvider;
    public final ValueProvider receiverProvider;
    public final ContextProvider contextProvider;

    public AppUpdateManagerProvider(
            ValueProvider implProvider,
            ValueProvider receiverProvider,
            ContextProvider contextProvider) {
        this.implProvider = implProvider;
        this.receiverProvider = receiverProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The casts here throw ClassCastException if a provider yields another type.
        Object impl = implProvider.get();
        AppUpdateReceiver receiver = (AppUpdateReceiver) receiverProvider.get();
        Context context = (Context) ((o00Oo000_2) contextProvider.instance).Oooo0O0;
        return new com.google.android.play.core.appupdate.OooO00o_2((AppUpdateManagerImpl) impl, receiver, context);
    }
}
