package logging

import android.util.Log

/** Written from its callers (the IoT scanners, the Tizen pairing overlay): the app's tagged log lines. */
object AppLogger {
    @JvmStatic fun log(tag: String, message: String) { Log.i(tag, message) }
    @JvmStatic fun logDebug(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun warn(tag: String, message: String) { Log.w(tag, message) }
    @JvmStatic fun error(tag: String, message: String, cause: Throwable? = null) { Log.e(tag, message, cause) }
}
