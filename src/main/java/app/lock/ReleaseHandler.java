package app.lock;

import functions.ButtonContent;
import runtime.Unit;

public final class ReleaseHandler implements ButtonContent {

    public final Releasable owner;

    public ReleaseHandler(Releasable releasable) {
        this.owner = releasable;
    }

    @Override
    public final Object invoke(Object throwable, Object unit, Object coroutineContext) {
        // All three arguments are ignored; every call releases the owner, whatever the throwable.
        Releasable releasable = (Releasable)this.owner;
        releasable.release();
        return Unit.INSTANCE;
    }
}
