/*
 * Wraps another IgniteServiceWrapper, forwarding connection state, binding, API access and service
 * and credential callbacks to it, while the notify methods pass events to a held
 * IgniteServiceListener. The constructor hands this wrapper to the delegate as both callback and
 * state listener. Token, session id and credential support default to null or false instead of
 * forwarding, so subclasses choose whether to expose them. After destroy clears the listener, the
 * null checks in the notify methods drop every later event.
 */
package ignite.service.wrapper;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

import dt.ignite.callback.IgniteServiceListener;

public abstract class BaseIgniteServiceWrapper implements IgniteServiceWrapper {
    /**
     * Fixed at construction; the constructor dereferences it at once, so passing null throws
     * NullPointerException.
     */
    public final IgniteServiceWrapper delegate;
    /**
     * Left mutable so destroy can clear it, which is why each notify method checks it for null.
     */
    public IgniteServiceListener listener;
    public BaseIgniteServiceWrapper(IgniteServiceWrapper delegate, IgniteServiceListener listener) {
        this.delegate = delegate;
        this.listener = listener;
        // Register this wrapper with the delegate
        delegate.addCallback(this);
        delegate.addStateListener(this);
    }

    @Override
    public boolean isConnected() {
        return delegate.isConnected();
    }

    /**
     * Not forwarded, so credentials stay hidden unless a subclass overrides this.
     */
    @Override
    public String getToken() {
        return null;
    }

    @Override
    public boolean isAuthenticated() {
        return delegate.isAuthenticated();
    }

    @Override
    public void disconnect() {
        delegate.disconnect();
    }

    /**
     * The listener is cleared first, so no notification reaches it once teardown of the delegate
     * begins.
     */
    @Override
    public void destroy() {
        listener = null;
        delegate.destroy();
    }

    @Override
    public final String getServiceId() {
        return delegate.getServiceId();
    }

    /**
     * If the delegate is itself a BaseIgniteServiceWrapper, this keeps forwarding down the chain.
     */
    @Override
    public final void addCallback(BaseIgniteServiceWrapper callback) {
        delegate.addCallback(callback);
    }

    @Override
    public final void addStateListener(BaseIgniteServiceWrapper stateListener) {
        delegate.addStateListener(stateListener);
    }

    @Override
    public boolean isBound() {
        return delegate.isBound();
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }

    @Override
    public boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public boolean supportsCredentials() {
        return false;
    }

    @Override
    public IIgniteServiceAPI getApi() {
        return delegate.getApi();
    }

    @Override
    public void onCredentialsRequestFailed(String reason) {
        delegate.onCredentialsRequestFailed(reason);
    }

    @Override
    public void onCredentialsRequestSuccess(String token, String message) {
        delegate.onCredentialsRequestSuccess(token, message);
    }

    /**
     * Binding events go to the delegate, not to the listener; the listener only hears about them
     * through the notify methods.
     */
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        delegate.onServiceConnected(componentName, iBinder);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        delegate.onServiceDisconnected(componentName);
    }

    // Forwards the connection to the listener, if one is still set
    @Override
    public void notifyServiceConnected(ComponentName componentName, IBinder binder) {
        if (listener != null) {
            listener.onIgniteServiceConnected(componentName, binder);
        }
    }

    /**
     * Like the other notify methods, this does nothing once destroy has run.
     */
    @Override
    public void notifyAuthenticationFailed(String reason) {
        if (listener != null) {
            listener.onIgniteServiceAuthenticationFailed(reason);
        }
    }

    @Override
    public void notifyAuthenticated(String credential) {
        if (listener != null) {
            listener.onIgniteServiceAuthenticated(credential);
        }
    }

    @Override
    public void notifyConnectionFailed(String reason) {
        if (listener != null) {
            listener.onIgniteServiceConnectionFailed(reason);
        }
    }
}
