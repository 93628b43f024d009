/*
 * A Kotlin Function0 whose invoke picks its work by kind: 0 calls apply on an ActionHandle payload
 * and returns Unit, and any other kind returns a session built from a SessionHolder payload's
 * config.
 */
package app.dispatch;

import app.session.SessionHelper;
import app.session.SessionHolder;

public final class TaskCallable implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object payload;

    public TaskCallable(int n, Object object) {
        this.kind = n;
        this.payload = object;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((ActionHandle) this.payload).apply();
                return kotlin.Unit.INSTANCE;
            default:
                return SessionHelper.createSession(((SessionHolder) this.payload).config);
        }
    }
}
