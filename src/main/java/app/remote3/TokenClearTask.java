package app.remote3;

import com.common.impl.amazon.https.TokenCache;

/**
 * Runnable that clears the stored Fire TV client tokens (TokenCache.clearAll()).
 */
public final class TokenClearTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        // The task's whole work is this call, and it holds no state of its own.
        TokenCache.INSTANCE.clearAll();
    }
}
