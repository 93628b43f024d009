package app.api.client;

import android.os.Handler;

import com.google.android.gms.common.api.internal.zaar;

import java.util.Objects;

/**
 * Base for work done while holding the zaar lock. An interrupted thread skips execute, and a
 * RuntimeException from execute is sent as message 2 to the Oooo0oO handler.
 */
public abstract class LockedTask implements Runnable {

    public final zaar apiClient;

    public LockedTask(zaar apiClient) {
        this.apiClient = Objects.requireNonNull(apiClient);
    }

    @Override
    public final void run() {
        zaar apiClient = this.apiClient;
        apiClient.OooO0O0.lock();
        try {
            // Thread.interrupted also clears the interrupt flag, so a skipped task leaves the flag
            // cleared.
            if (Thread.interrupted()) {
                return;
            }
            execute();
        } catch (RuntimeException e) {
            Handler handler = apiClient.OooO00o.Oooo0oO;
            handler.sendMessage(handler.obtainMessage(2, e));
        } finally {
            apiClient.OooO0O0.unlock();
        }
    }

    public abstract void execute();
}
