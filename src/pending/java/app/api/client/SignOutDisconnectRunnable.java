package app.api.client;

import com.google.android.gms.common.api.internal.zabk;

import java.util.Objects;

/**
 * Disconnects the client held by the zabk entry, passing a reason string built from the client's
 * class name.
 */
public final class SignOutDisconnectRunnable implements Runnable {

    public final SignOutCallback callback;

    public SignOutDisconnectRunnable(SignOutCallback callback) {
        this.callback = Objects.requireNonNull(callback);
    }

    @Override
    public final void run() {
        zabk apiEntry = this.callback.apiEntry;
        String name = apiEntry.Oooo0OO.getClass().getName();
        // The extra 48 characters cover the 41-character fixed suffix, so the builder does not
        // have to grow.
        StringBuilder sb = new StringBuilder(name.length() + 48);
        sb.append(name).append(" disconnecting because it was signed out.");
        apiEntry.Oooo0OO.disconnect(sb.toString());
    }
}
