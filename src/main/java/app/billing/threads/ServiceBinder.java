package app.billing.threads;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.ExecutorService;

/**
 * Utility class for binding to a service whose callbacks run on an executor.
 */
public final class ServiceBinder {

    /**
     * Binds to a service with the given configuration.
     *
     * @param context The context to use for binding
     * @param intent The intent of the service to bind to
     * @param executor The executor to use for the service connection
     * @param conn The service connection callback
     * @return true if the service binding was initiated, false otherwise
     */
    public static boolean bindConnection(Context context, Intent intent,
            ExecutorService executor, ServiceConnection conn) {
        // BIND_AUTO_CREATE creates the service if it is not running; connection callbacks run on
        // the given executor. False means the bind was not started.
        return context.bindService(intent, Context.BIND_AUTO_CREATE, executor, conn);
    }
}
