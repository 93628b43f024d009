package logging

import android.util.Log

/** The app's log facade over android.util.Log. */
object Logger {
    @JvmStatic fun log(tag: String, msg: String) { Log.d(tag, msg) }
    @JvmStatic fun logDebug(tag: String, msg: String) { Log.d(tag, msg) }
    @JvmStatic fun logWarning(tag: String, msg: String) { Log.w(tag, msg) }
    @JvmStatic fun logError(tag: String, msg: String, e: Throwable?) { Log.e(tag, msg, e) }
}
