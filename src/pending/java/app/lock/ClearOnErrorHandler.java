/*
 * Callback that ignores its three arguments, resets the mutex's owner field to null through
 * Mutex.ownerUpdater, then calls unlock with a null owner.
 */
package app.lock;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class ClearOnErrorHandler implements Function3 {

    public final Mutex owner;
    public final Mutex.Waiter handler;

    public ClearOnErrorHandler(Mutex mutex, Mutex.Waiter waiter) {
        this.owner = mutex;
        this.handler = waiter;
    }

    @Override
    public final Object invoke(Object throwable, Object unit, Object coroutineContext) {
        AtomicReferenceFieldUpdater updater = Mutex.ownerUpdater;
        Mutex.Waiter waiter = (Mutex.Waiter)this.handler;
        // getClass throws NullPointerException if handler is null; its result is unused.
        waiter.getClass();

        Mutex mutex = this.owner;
        // The owner is reset before unlock runs, so unlock is called with a null argument while
        // the recorded owner is already null.
        updater.set(mutex, null);
        mutex.unlock((Object)null);
        return Unit.INSTANCE;
    }
}
