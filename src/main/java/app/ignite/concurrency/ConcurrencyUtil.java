/*
 * Builds a main-thread Handler and one small shared thread pool, once, when the class loads. Both
 * are static, so every caller shares the same instances.
 */
package app.ignite.concurrency;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Internal utility to simplify concurrency programming.
 */
public abstract class ConcurrencyUtil {

  public static final Handler mainHandler;
  public static final ThreadPoolExecutor executor;

  static {
    mainHandler = new Handler(Looper.getMainLooper());
    ThreadFactory threadFactory = new ConcurrencyThreadFactory();
    RejectedExecutionHandler handler = new DiscardRejectedHandler();
    // The queue holds at most 5 tasks. With 2 threads busy and 5 queued, an eighth task is handed
    // to DiscardRejectedHandler and silently dropped.
    BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>(5);
    ThreadPoolExecutor executorService = new ThreadPoolExecutor(1, 2, 30, TimeUnit.SECONDS, queue, threadFactory, handler);
    // The core thread also exits after 30 idle seconds, so an idle pool can shrink to zero
    // threads.
    executorService.allowCoreThreadTimeOut(true);
    executor = executorService;
  }
}
