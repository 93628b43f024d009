/*
 * Several unrelated callbacks share one three-field holder, and the constructor used decides what
 * the fields hold. fetchToken gets a token in one of two ways. With installation-id mode on and
 * service version at least 261200000, it uses the installations id; otherwise it sends a
 * registration request through the registrar's Rpc. It then chains TokenPersistContinuation on the
 * messaging instance's executor to store and announce the result. run() forwards a read-completed
 * callback, run_2() a redirect, and call() a PeerConnection native call.
 */
package firebase.messaging.internal;

import android.net.http.UrlResponseInfo;
import android.os.Bundle;

import app.callback.CompletionAdapter;

import com.dalvevan.webmirror.CallbackAdapter;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.cloudmessaging.zzv;
import com.google.android.gms.cloudmessaging.zzw;
import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.OooO00o_2;

import concurrent.ProfileCompressionOptions;

import continuations.SharedContinuation;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.messaging.DirectExecutor;
import app.messaging.TwoWayRequest;

import network.CallbackInvoker;
import network.ResponseInfo;
import network.ResponseInfoAdapter;
import network.UrlRequestCallbackWrapper;

import org.webrtc.MediaStreamTrack;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.PeerConnection;
import org.webrtc.StatsObserver;

import rpc.RpcBundleContinuation;

public final class TokenRefreshTask implements CallbackInvoker.Action, org.chromium.net.impl.OooOO0_2.OooO00o_2,
        NativeLifecycleLock.NativeCallable {
    public final Object messaging;
    public final Object store;
    public final Object token;

    /**
     * The second argument lands in token and the third in store. fetchToken reads token as the
     * scope and store as the cached entry.
     */
    public TokenRefreshTask(Object first, Object second, Object third) {
        this.messaging = first;
        this.token = second;
        this.store = third;
    }

    public final Task fetchToken() {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.messaging;
        MessagingComponents components = firebaseMessaging.OooO0o0;
        boolean installationIdEnabled = components.isInstallationIdEnabled();
        Task tokenTask;
        // Both conditions must hold. With the mode off, or the mode on but the version at, for
        // example, 261199999, the registration path below is used.
        if (installationIdEnabled && components.store.getServiceVersion() >= 261200000) {
            // Each call that takes this path creates a new single-thread executor and hands it to
            // CompletionAdapter together with the components.
            ExecutorService service = Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io"));
            tokenTask = components.installations.getId().OooO0oo(service, new CompletionAdapter(2, components, service));
        } else {
            PrecisionType registrar = components.registrar;
            String senderId = AppMetadata.getSenderId(registrar.context);
            Bundle bundle = new Bundle();
            // Interrupt and execution failures from prepareBundle are captured, so they reach the
            // caller as a failed task rather than as an exception from fetchToken.
            Exception failure = null;
            try {
                registrar.prepareBundle(senderId, bundle, installationIdEnabled);
            } catch (InterruptedException | ExecutionException e) {
                failure = e;
            }
            Task requestTask;
            if (failure != null) {
                requestTask = Tasks.forException(failure);
            } else {
                Rpc rpc = registrar.rpc;
                zzw serviceInfo = rpc.OooO0OO;
                int serviceVersion = serviceInfo.OooO0O0();
                DirectExecutor directExecutor = DirectExecutor.INSTANCE;
                if (serviceVersion < 12000000) {
                    // Older services: send through the Rpc channel if one is available
                    requestTask = serviceInfo.OooO00o() != 0 ? rpc.OooO0O0(bundle).OooO0oo(directExecutor, new RpcBundleContinuation(rpc, bundle))
                            : Tasks.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
                } else {
                    zzv connection = zzv.OooO00o(rpc.OooO0O0);
                    int requestId;
                    synchronized (connection) {
                        // The id is read and advanced under the connection's lock, so concurrent
                        // requests on one connection get distinct ids. For example, with the
                        // counter at 5, this request uses 5 and leaves 6.
                        requestId = connection.OooO0Oo++;
                    }
                    requestTask = connection.OooO0O0(new TwoWayRequest(requestId, 1, bundle)).OooO0oO(directExecutor, SharedContinuation.REQUEST_RESULT);
                }
            }
            // Whichever request task was picked is chained to a CallbackAdapter step holding the
            // registrar, so both sub-paths end in the same kind of task.
            tokenTask = requestTask.OooO0oO(new ProfileCompressionOptions(1), new CallbackAdapter(10, registrar));
        }
        String scope = (String) this.token;
        OooO00o_2.OooO00o_3 cachedToken = (OooO00o_2.OooO00o_3) this.store;
        TokenPersistContinuation continuation = new TokenPersistContinuation(firebaseMessaging, scope, cachedToken);
        // onSuccessTask runs the persist step only if tokenTask succeeds. A failed fetch passes
        // its exception to the returned task and leaves the stored token untouched.
        return tokenTask.onSuccessTask(firebaseMessaging.OooO, continuation);
    }

    @Override // org.webrtc.NativeLifecycleLock.NativeCallable
    public Object call() {
        // In this role the fields hold the connection, the stats observer and the track.
        return PeerConnection.Oooo00O((PeerConnection) this.messaging, (StatsObserver) this.token, (MediaStreamTrack) this.store);
    }

    @Override
    public Object run() {
        try {
            UrlRequestCallbackWrapper wrapper = (UrlRequestCallbackWrapper) this.messaging;
            // getClass() fails fast with NullPointerException if the holder was built with a null
            // wrapper.
            wrapper.getClass();
            // Here token holds the UrlResponseInfo and store holds the ByteBuffer. The info is
            // wrapped by ResponseInfoAdapter before it reaches the callback.
            wrapper.callback.onReadCompleted(wrapper.request, ResponseInfoAdapter.wrap((UrlResponseInfo) this.token), (ByteBuffer) this.store);
            return null;
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, is rethrown as the same object, so run() needs
            // no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unlike the other constructor, this one puts its second argument, the response info, in store
     * and its third, the redirect URL, in token. run_2() reads them in that layout.
     */
    public TokenRefreshTask(org.chromium.net.impl.OooO_2.OooO0O0_2 request, ResponseInfo info, String url) {
        this.messaging = request;
        this.store = info;
        this.token = url;
    }

    @Override
    public void run_2() throws Exception {
        org.chromium.net.impl.OooO_2.OooO0O0_2 request = (org.chromium.net.impl.OooO_2.OooO0O0_2) this.messaging;
        // The redirect goes to the request's callback along with the enclosing request this$0.
        request.OooO00o.onRedirectReceived(request.this$0, (ResponseInfo) this.store, (String) this.token);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass the compiler. At run time the
        // original object is thrown, so no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
