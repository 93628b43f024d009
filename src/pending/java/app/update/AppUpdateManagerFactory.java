/*
 * Returns the update manager from one provider shared by all calls. The provider is built once,
 * under a lock on AppUpdateManagerHolder.class, from the first caller's application context, or
 * from the context itself when getApplicationContext returns null; later calls ignore their
 * context.
 */
package app.update;

import android.content.Context;

import androidx.annotation.NonNull;

import app.update2.ValueProvider;

import com.google.android.gms.internal.measurement.o00Oo000_2;

import app.di.SingletonProvider;

public final class AppUpdateManagerFactory {
    @NonNull
    public static AppUpdateManagerInterface create(@NonNull Context context) {
            SingletonProvider createProvider;
            synchronized (AppUpdateManagerHolder.class) {
                if (AppUpdateManagerHolder.provider == null) {
                    Context oApplication = context.getApplicationContext();
                    o00Oo000_2 module =
                            new o00Oo000_2(oApplication != null ? oApplication : context);
                    AppUpdateManagerHolder.provider = new SingletonProvider(module);
                }

                createProvider = AppUpdateManagerHolder.provider;
            }

        // The get call runs outside the lock, and its result is cast to AppUpdateManagerInterface.
        return (AppUpdateManagerInterface) ((ValueProvider) createProvider.managerProvider).get();
    }
}
