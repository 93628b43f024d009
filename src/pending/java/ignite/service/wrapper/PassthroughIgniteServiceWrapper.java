/*
 * Overrides the base defaults so that the session id, credential support and token come from the
 * delegate instead of null or false; everything else, including listener notification, is
 * inherited.
 */
package ignite.service.wrapper;

import dt.ignite.callback.IgniteServiceListener;

public final class PassthroughIgniteServiceWrapper extends BaseIgniteServiceWrapper {

    public PassthroughIgniteServiceWrapper(IgniteServiceWrapper delegate, IgniteServiceListener listener) {
        super(delegate, listener);
    }

    @Override
    public final String getSessionId() {
        return delegate.getSessionId();
    }

    @Override
    public final boolean supportsCredentials() {
        return delegate.supportsCredentials();
    }

    @Override
    public final String getToken() {
        return delegate.getToken();
    }
}
