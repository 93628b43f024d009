/*
 * One holder of three untyped values serves two callback interfaces, each casting the fields to
 * its own types. As a native runnable, it passes them to a PeerConnection routine as connection,
 * ICE candidate and observer. As a checked call, it forwards a redirect to the wrapped request
 * callback. Objects of the wrong type fail with ClassCastException only when the chosen method
 * runs.
 */
package app.ui;

import android.net.http.UrlResponseInfo;

import app.cronet.CallbackAdapter;
import app.cronet.RequestCallbackHolder;
import app.cronet.ResponseInfoAdapter;

import org.webrtc.AddIceObserver;
import org.webrtc.IceCandidate;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.PeerConnection;

public final class RedirectRunnable implements CallbackAdapter.CheckedCall, NativeLifecycleLock.NativeRunnable {
    public final Object request;
    public final Object responseInfo;
    public final Object newUrl;

    public RedirectRunnable(Object request, Object responseInfo, Object newUrl) {
        this.request = request;
        this.responseInfo = responseInfo;
        this.newUrl = newUrl;
    }

    @Override
    public void runNative() {
        PeerConnection.OooOO0o((PeerConnection) this.request, (IceCandidate) this.responseInfo, (AddIceObserver) this.newUrl);
    }

    @Override
    public Object run() {
        try {
            final UrlResponseInfo info = (UrlResponseInfo) this.responseInfo;
            final RequestCallbackHolder obj = (RequestCallbackHolder) this.request;
            // getClass works as a null check on the holder, throwing NullPointerException before
            // any callback runs.
            obj.getClass();
            final ResponseInfoAdapter wrapped = ResponseInfoAdapter.from(info);
            obj.callback.onRedirectReceived(obj.request, wrapped, (String) this.newUrl);
            return null;
        } catch (Throwable throwable) {
            // Checked exceptions from the callback leave run unwrapped; sneakyThrow throws inside
            // itself, so its return value is never used.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
