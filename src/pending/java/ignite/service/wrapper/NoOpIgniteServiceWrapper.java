/*
 * Stands in as a wrapper that reports itself as not connected, not authenticated, not bound and
 * not ready, and returns null for its context and API. Every service, credential and notify
 * callback is an empty override, so the listener passed in is never called through this wrapper.
 * The base constructor still runs, so it is registered with the delegate. getServiceId, destroy
 * and the registration methods are inherited and still forward to the delegate.
 */
package ignite.service.wrapper;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

import dt.ignite.callback.IgniteServiceListener;

public final class NoOpIgniteServiceWrapper extends BaseIgniteServiceWrapper {
    public NoOpIgniteServiceWrapper(IgniteServiceWrapper delegate, IgniteServiceListener listener) {
        super(delegate, listener);
    }

    @Override
    public final boolean isConnected() {
        return false;
    }

    @Override
    public final boolean isAuthenticated() {
        return false;
    }

    /**
     * Does not forward, so the delegate's connection is left as it is.
     */
    @Override
    public final void disconnect() {

    }

    @Override
    public final boolean isBound() {
        return false;
    }

    @Override
    public final Context getContext() {
        return null;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final IIgniteServiceAPI getApi() {
        return null;
    }

    @Override
    public final void onCredentialsRequestFailed(String reason) {

    }

    @Override
    public final void onCredentialsRequestSuccess(String token, String message) {

    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {

    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {

    }

    /**
     * Left empty, so even a listener that is not null never hears about a connection from this
     * wrapper.
     */
    @Override
    public final void notifyServiceConnected(ComponentName componentName, IBinder iBinder) {

    }

    @Override
    public final void notifyAuthenticationFailed(String event) {

    }

    @Override
    public final void notifyAuthenticated(String token) {

    }

    @Override
    public final void notifyConnectionFailed(String error) {

    }

}
