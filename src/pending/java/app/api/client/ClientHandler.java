package app.api.client;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.zaaz;
import com.google.android.gms.internal.base.zao;

import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Dispatches messages on the given Looper to a zaaz instance. Id 1 runs OooOO0O under the
 * instance's lock, but only when OooO0oO returns true. Id 2 calls OooO without taking the lock,
 * and any other id is only logged.
 */
public final class ClientHandler extends zao {

    public final zaaz clientImpl;

    public ClientHandler(zaaz clientImpl, Looper looper) {
        super(looper);
        this.clientImpl = Objects.requireNonNull(clientImpl);
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        zaaz clientImpl = this.clientImpl;
        if (what == 1) {
            ReentrantLock lock = clientImpl.OooO0O0;
            // Holding the lock across both the check and the call keeps them together, so no other
            // holder of the lock can act between them; finally releases it even if either call
            // throws.
            lock.lock();
            try {
                if (clientImpl.OooO0oO()) {
                    clientImpl.OooOO0O();
                }
            } finally {
                lock.unlock();
            }
        } else if (what != 2) {
            // Capacity is the digit count plus 20, the length of the fixed prefix; for example, id
            // 7 needs exactly 21 characters.
            StringBuilder sb = new StringBuilder(String.valueOf(what).length() + 20);
            sb.append("Unknown message id: ").append(what);
            Log.w("GoogleApiClientImpl", sb.toString());
        } else {
            clientImpl.OooO();
        }
    }
}
