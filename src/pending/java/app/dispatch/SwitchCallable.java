/*
 * Wraps three lookups as a Kotlin no-argument function chosen by the int kind: an AdContext
 * dispatch, a token DAO, or the session held in a holder's lazily built state.
 */
package app.dispatch;

import com.common.impl.amazon.https.TokenCache;

import app.session.SessionHolder;
import app.session.SessionState;

/**
 * Kinds 0 and 1 return fixed results. Any other kind forces lazySession and returns its session.
 */
public final class SwitchCallable implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object payload;

    public SwitchCallable(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AdContext.dispatchAndReturn((AdContext) this.payload);
            case 1:
                return ((TokenCache.TokenDatabase) this.payload).tokenDao();
            default:
                // Calling getValue forces lazySession on first use, and then the session field is
                // read from the resulting state. If that value is not a SessionState, the cast
                // throws ClassCastException.
                return ((SessionState) ((SessionHolder) this.payload).lazySession.getValue()).session;
        }
    }
}
