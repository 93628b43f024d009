package app.core

import app.connect.cast.CastController
import app.ui4.Logger2
import com.dalvevan.lg.remote.app.LGApplication
import com.google.android.gms.cast.framework.CastContext
import java.util.concurrent.Executors

/**
 * Minimal piece of a minifier-merged runnable (the fuller copy waits in src/pending/java): kind 2,
 * posted on the main thread by the Application when Chromecast is on, builds the Cast context for
 * the app id and hands it to the Chromecast controller.
 */
class MultiRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        if (kind != 2) return
        val app = first as LGApplication
        CastContext.getSharedInstance(app, Executors.newSingleThreadExecutor())
            .addOnSuccessListener { CastController.castContext = it }
            .addOnFailureListener { e -> Logger2.log("CastSessionManager", "cast context failed: ${e.message}") }
    }
}
