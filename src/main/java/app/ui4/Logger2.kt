package app.ui4

object Logger2 {
    /**
     * Refers to the object itself, so Logger2.instance.logWarning is the same as
     * Logger2.logWarning.
     */
    val instance = this
    @JvmStatic
    fun logDebug(tag: String, message: String) {
        // Debug messages are not written to the log
    }

    fun logWarning(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }

    fun logError(tag: String, msg: String, e: Exception?) {
        android.util.Log.e(tag, msg, e)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        android.util.Log.i(tag, message)
    }

    fun logMessage(tag: String, message: String) {
        android.util.Log.i(tag, message)
    }

    fun logWithThrowable(tag: String, message: String, e: Throwable?) {
        android.util.Log.e(tag, message, e)
    }

    fun d(tag: String, message: String) = logDebug(tag, message)

    fun e(tag: String, message: String, e: Throwable?) = logWithThrowable(tag, message, e)

    fun debug(tag: String, message: String) = logDebug(tag, message)

    fun info(tag: String, message: String) {
        android.util.Log.i(tag, message)
    }

    fun error(tag: String, message: String, e: Throwable? = null) = logWithThrowable(tag, message, e)
}
