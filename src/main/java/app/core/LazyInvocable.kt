package app.core

import android.app.Application
import ads.init.AdsInitializer
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import util.lock.SyncLock
import com.dalvevan.lg.remote.app.LGApplication

/**
 * Minimal piece of a minifier-merged task class (the fuller copy waits in src/pending/java): kind 7,
 * started on its own thread by the Application, is the Google Mobile Ads set-up: its context check,
 * then the SDK's initialize (the next-gen stand-in) with the app id of the first commit, whose
 * completion (ads.init.AdsInitializer) runs the banner loads held back until then.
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
        MobileAds.initialize(raw, InitializationConfig.Builder("ca-app-pub-0000000000000000~0000000000").build(), AdsInitializer())
    }

    companion object {
        @Volatile
        var adsInitialized = false
    }
}
