/*
 * Names each pool thread "ConcurrencyUtil#" plus a number from an atomic counter starting at 1, so
 * concurrent creations never share a number.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger counter = new AtomicInteger(1);

    @Override
    public final Thread newThread(final Runnable command) {
        return new Thread(command, "ConcurrencyUtil#" + counter.getAndIncrement());
    }
}
