/*
 * Callback that ignores its three arguments and calls release on the wrapped Releasable, returning
 * Unit.
 */
package app.lock;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class ReleaseHandler implements Function3 {

    public final Releasable owner;

    public ReleaseHandler(Releasable releasable) {
        this.owner = releasable;
    }

    @Override
    public final Object invoke(Object throwable, Object unit, Object coroutineContext) {
        Releasable releasable = (Releasable)this.owner;
        // Called once on each invoke; a repeat invoke calls release again.
        releasable.release();
        return Unit.INSTANCE;
    }
}
