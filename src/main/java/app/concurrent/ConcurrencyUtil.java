/*
 * Shared threading helpers: a Handler on the main looper and one small bounded pool, both built
 * once at class initialization.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ConcurrencyUtil {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ThreadPoolExecutor executor;

    static {
        final ThreadFactory threadFactory = new NamedThreadFactory();

        final RejectedExecutionHandler exceptionHandler = new NoOpRejectionHandler();

        // With 1 core thread, 2 max and room for 5 queued tasks, an eighth task submitted before
        // any finish goes to the handler that drops it.
        final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(5);

        final ThreadPoolExecutor executorService = new ThreadPoolExecutor(
                1,
                2,
                30, TimeUnit.SECONDS,
                queue,
                threadFactory,
                exceptionHandler);

        // Lets even the single core thread exit after 30 idle seconds, so an idle pool holds no
        // threads.
        executorService.allowCoreThreadTimeOut(true);

        executor = executorService;
    }
}
