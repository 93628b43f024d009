package util

import android.util.Log

/** Tagged logging to logcat. */
object LogUtil {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun e(tag: String, message: String, e: Throwable?) {
        Log.e(tag, message, e)
    }
}
