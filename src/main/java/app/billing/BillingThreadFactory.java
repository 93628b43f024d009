/*
 * Gives each thread from the platform's default factory the name PlayBillingLibrary-N, where N
 * counts up from 1 separately for each factory instance.
 */
package app.billing;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final AtomicInteger threadCounter;

    /**
     * The client is only null-checked and is not kept.
     */
    public BillingThreadFactory(com.android.billingclient.api.BillingClient client) {
        Objects.requireNonNull(client);
        delegate = Executors.defaultThreadFactory();
        threadCounter = new AtomicInteger(1);
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable r) {
        Thread thread = delegate.newThread(r);
        // getAndIncrement hands each call its own number even under concurrent calls: the first
        // thread is named PlayBillingLibrary-1, the next PlayBillingLibrary-2.
        thread.setName("PlayBillingLibrary-" + threadCounter.getAndIncrement());
        return thread;
    }
}
