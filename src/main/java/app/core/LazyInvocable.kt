package app.core

import android.app.Application
import app.ads3.SdkInitGate
import util.lock.SyncLock
import com.dalvevan.lg.remote.app.LGApplication

/**
 * Minimal piece of a minifier-merged task class (the fuller copy waits in src/pending/java): kind 7,
 * started on its own thread by the Application, is the Google Mobile Ads set-up. The ads SDK is not
 * served, so only its context check runs and the set-up is marked done.
 */
class LazyInvocable(val kind: Int, val target: Any?) : () -> Unit {
    override fun invoke() {
        if (kind != 7) return
        val raw = (target as LGApplication).applicationContext
        // Rejects non-Application contexts before any initialization work starts.
        if (raw !is Application) {
            throw IllegalArgumentException("The provided application context is not an instance of Application.")
        }
        adsInitialized = true
        synchronized(SyncLock.lock) { SyncLock.initialized = true }
        // Banner loads asked for before the set-up ended run now.
        SdkInitGate.drainPending()
    }

    companion object {
        @Volatile
        var adsInitialized = false
    }
}
