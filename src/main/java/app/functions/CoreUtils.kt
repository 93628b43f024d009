package app.functions

import util.PreferenceStore

/**
 * Minimal piece of the minifier-merged helper class (the fuller copy waits in src/pending/java
 * with the other helpers merged into it): the worker-thread start and the "settings" preferences
 * the Application sets.
 */
object CoreUtils {
    lateinit var sharedConfig: PreferenceStore

    /** Runs [runnable] on a new thread; without bit 8 in [mask] the thread is named "FeishuLocalConfig". */
    @JvmStatic
    fun startThread(mask: Int, runnable: () -> Unit) {
        val t = Thread { runnable() }
        if ((mask and 8) == 0) t.name = "FeishuLocalConfig"
        t.start()
    }
}
