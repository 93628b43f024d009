/*
 * Runs after a successful token fetch. It writes the new token into the shared-preferences token
 * store, under a key built from the app and the scope. For the default app only, it then
 * broadcasts the token through ProfileListenerRegistry when installation-id mode is on, no entry
 * is cached, or the token changed. It returns a task completed with the new token. call() is an
 * unrelated native callable that reuses the three fields as PeerConnection arguments.
 */
package firebase.messaging.internal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.AppInstance;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.OooO00o_2;

import org.webrtc.MediaStreamTrack;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.PeerConnection;
import org.webrtc.RtpTransceiver;

public final class TokenPersistContinuation implements SuccessContinuation, NativeLifecycleLock.NativeCallable {
    public final Object messaging;
    public final Object store;
    public final Object token;

    /**
     * The second argument lands in token and the third in store. then() reads token as the scope
     * and store as the cached entry.
     */
    public TokenPersistContinuation(Object first, Object second, Object third) {
        this.messaging = first;
        this.token = second;
        this.store = third;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.messaging;
        String scope = (String) this.token;
        OooO00o_2.OooO00o_3 cachedToken = (OooO00o_2.OooO00o_3) this.store;
        String newToken = (String) obj;
        OooO00o_2 tokenStore = FirebaseMessaging.OooO0OO(firebaseMessaging.OooO0OO);
        AppInstance firebaseApp = firebaseMessaging.OooO00o;
        firebaseApp.ensureValid();
        // The default app gets an empty prefix and other apps use getStorageKey(), so entries for
        // different apps get different keys. Example: default app with scope "s" gives the key
        // "|T|s|*".
        String keyPrefix = "[DEFAULT]".equals(firebaseApp.name) ? "" : firebaseApp.getStorageKey();
        String version = firebaseMessaging.OooOO0.OooO00o();
        synchronized (tokenStore) {
            String encoded = OooO00o_2.OooO00o_3.OooO00o(System.currentTimeMillis(), newToken, version);
            // A null encoding skips only the write; the broadcast check and the returned result
            // still follow.
            if (encoded != null) {
                SharedPreferences.Editor edit = tokenStore.OooO00o.edit();
                edit.putString(keyPrefix + "|T|" + scope + "|*", encoded);
                // commit() writes synchronously, so the token is stored before any broadcast below
                // goes out.
                edit.commit();
            }
        }
        // An unchanged token that matches the cached entry, with installation-id mode off, skips
        // the broadcast entirely.
        if (firebaseMessaging.OooO0o0.isInstallationIdEnabled() || cachedToken == null || !newToken.equals(cachedToken.OooO00o)) {
            AppInstance defaultApp = firebaseMessaging.OooO00o;
            defaultApp.ensureValid();
            String appName = defaultApp.name;
            // For any app other than the default one, the token is stored but no intent is sent.
            if ("[DEFAULT]".equals(appName)) {
                StringBuilder sb = new StringBuilder("Invoking onNewToken for app: ");
                // Level 3 is Log.DEBUG, so the app name is appended and logged only when debug
                // logging is enabled for this tag.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    defaultApp.ensureValid();
                    sb.append(appName);
                    Log.d("FirebaseMessaging", sb.toString());
                }
                // This rereads the manifest metadata through isInstallationIdEnabled() to choose
                // between the two intent actions.
                boolean isInstallationIdEnabled = firebaseMessaging.OooO0o0.isInstallationIdEnabled();
                Intent intent = new Intent();
                intent.putExtra("token", newToken);
                if (isInstallationIdEnabled) {
                    intent.setAction("com.google.firebase.messaging.FCM_REGISTERED");
                } else {
                    intent.setAction("com.google.firebase.messaging.NEW_TOKEN");
                }
                new ProfileListenerRegistry(firebaseMessaging.OooO0OO).process(intent);
            }
        }
        return Tasks.forResult(newToken);
    }

    @Override // org.webrtc.NativeLifecycleLock.NativeCallable
    public Object call() {
        // Here the same three fields hold the connection, the media type and the transceiver init.
        return PeerConnection.OooOOOO((PeerConnection) this.messaging, (MediaStreamTrack.MediaType) this.token, (RtpTransceiver.RtpTransceiverInit) this.store);
    }
}
