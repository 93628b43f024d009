package app.ui4

/** The cast controller's log: debug lines are dropped, errors go to the Android log. */
object Logger {
    fun logDebug(tag: String, message: String) {
    }

    fun logError(tag: String, message: String, shouldSendExceptionToCrashAnalytics: Boolean = true) {
        android.util.Log.e(tag, message)
    }
}
