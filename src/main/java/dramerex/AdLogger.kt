package dramerex

import android.util.Log

/**
 * The ad SDK's log, missing from the first commit and written from its callers (the ad request
 * builder and the banner sizes): warnings go to the Android log under the "Ads" tag.
 */
object AdLogger {
    @JvmStatic
    fun warn(message: String, throwable: Throwable?) {
        Log.w("Ads", message, throwable)
    }
}
