package app.api.client;

import com.google.android.gms.common.api.internal.zaar;
import com.google.android.gms.signin.internal.zac;
import com.google.android.gms.signin.internal.zak;

import java.lang.ref.WeakReference;

/**
 * Receives a sign-in response and, if the zaar instance is still reachable, sends it as message 1
 * wrapping a SignInResponseRunnable to that instance's Oooo0oO handler. The weak reference keeps
 * this callback from holding the instance alive.
 */
public final class SignInResultCallback extends zac {

    public final WeakReference clientRef;

    public SignInResultCallback(zaar apiClient) {
        this.clientRef = new WeakReference(apiClient);
    }

    @Override
    public final void OooooO0(zak response) {
        zaar apiClient = (zaar) this.clientRef.get();
        if (apiClient == null) {
            return;
        }
        apiClient.OooO00o.Oooo0oO.sendMessage(apiClient.OooO00o.Oooo0oO.obtainMessage(1, new SignInResponseRunnable(this, apiClient, apiClient, response)));
    }
}
