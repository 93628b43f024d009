/*
 * Records log lines in LogcatState with a one-letter level and, except for debug lines, also
 * writes them to the Android system log. The other methods are aliases that forward to logDebug,
 * info, logWarning or logWithThrowable.
 */
package app.ui4

import com.dalvevan.lg.remote.utils.LogcatState

object Logger2 {
    /**
     * instance is the object itself, so Logger2.instance.x and Logger2.x are the same call.
     */
    val instance = this
    @JvmStatic
    fun logDebug(tag: String, message: String) {
        // Debug messages are not written to the system log, only to the app's log store
        LogcatState.add('D', tag, message)
    }

    fun logWarning(tag: String, message: String) {
        LogcatState.add('W', tag, message)
        android.util.Log.w(tag, message)
    }

    fun logError(tag: String, msg: String, e: Exception?) = logWithThrowable(tag, msg, e)

    @JvmStatic
    fun log(tag: String, message: String) = info(tag, message)

    fun logMessage(tag: String, message: String) = info(tag, message)

    fun logWithThrowable(tag: String, message: String, e: Throwable?) {
        // The stored line appends the throwable's toString after a colon, while the system log
        // receives the full stack trace.
        LogcatState.add('E', tag, if (e == null) message else "$message: $e")
        android.util.Log.e(tag, message, e)
    }

    fun d(tag: String, message: String) = logDebug(tag, message)

    fun e(tag: String, message: String, e: Throwable?) = logWithThrowable(tag, message, e)

    fun debug(tag: String, message: String) = logDebug(tag, message)

    fun info(tag: String, message: String) {
        LogcatState.add('I', tag, message)
        android.util.Log.i(tag, message)
    }

    fun error(tag: String, message: String, e: Throwable? = null) = logWithThrowable(tag, message, e)
}
