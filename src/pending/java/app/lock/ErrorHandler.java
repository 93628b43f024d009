/*
 * A one-argument callback that releases its mutex with no owner token, without clearing the owner
 * field first as the three-argument handler does.
 */
package app.lock;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ErrorHandler implements Function1 {

    public final Mutex owner;
    public final Mutex.Waiter handler;

    public ErrorHandler(Mutex mutex, Mutex.Waiter waiter) {
        this.owner = mutex;
        this.handler = waiter;
    }

    /**
     * The throwable is never read, so any error leads to the same unlock.
     */
    @Override
    public final Object invoke(Object throwable) {
        Mutex.Waiter waiter = (Mutex.Waiter)this.handler;
        // getClass() throws NullPointerException if handler is null.
        waiter.getClass();
        // Unlocks with no owner token.
        this.owner.unlock((Object)null);
        return Unit.INSTANCE;
    }
}
