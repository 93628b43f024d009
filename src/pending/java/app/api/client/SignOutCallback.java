package app.api.client;

import com.google.android.gms.common.api.internal.zabk;
import com.google.android.gms.common.internal.BaseGmsClient;

import java.util.Objects;

/**
 * When sign-out completes, posts a SignOutDisconnectRunnable to the OoooOOO handler reached
 * through the zabk entry, so the disconnect runs on that handler's thread.
 */
public final class SignOutCallback implements BaseGmsClient.SignOutCallbacks {

    public final zabk apiEntry;

    public SignOutCallback(zabk apiEntry) {
        this.apiEntry = Objects.requireNonNull(apiEntry);
    }

    @Override
    public final void OooO00o() {
        this.apiEntry.o000oOoO.OoooOOO.post(new SignOutDisconnectRunnable(this));
    }
}
