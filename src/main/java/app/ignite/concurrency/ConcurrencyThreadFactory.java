/*
 * Names every thread it creates with a counter that starts at 1, so threads are called
 * ConcurrencyUtil#1, ConcurrencyUtil#2 and so on.
 */
package app.ignite.concurrency;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConcurrencyThreadFactory implements ThreadFactory {
  public final AtomicInteger threadCounter = new AtomicInteger(1);

  @Override public final Thread newThread(Runnable runnable) {
    // getAndIncrement is atomic, so two threads created at once never get the same number.
    return new Thread(runnable, "ConcurrencyUtil#" + threadCounter.getAndIncrement());
  }
}
