/*
 * Creates threads through the JDK default thread factory and renames each with a sequential
 * number, starting at PlayBillingLibrary-1. The constructor only null-checks its argument and
 * keeps no reference to it.
 */
package app.billing.threads;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlayBillingThreadFactory implements ThreadFactory {
  public final ThreadFactory defaultFactory;
  public final AtomicInteger threadCounter;

  public PlayBillingThreadFactory(BillingController billingClient) {
    Objects.requireNonNull(billingClient);
    defaultFactory = Executors.defaultThreadFactory();
    threadCounter = new AtomicInteger(1);
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    AtomicInteger atomicInteger;
    Thread thread;

    atomicInteger = threadCounter;
    thread = defaultFactory.newThread(runnable);
    // getAndIncrement returns the value before adding one, so the first thread gets 1 and the next
    // gets 2. The atomic counter keeps numbers distinct even when threads are created
    // concurrently.
    thread.setName("PlayBillingLibrary-" + atomicInteger.getAndIncrement());
    return thread;
  }
}
