package dramerex

import android.os.Bundle
import app.ui4.Logger2

/** Writes an analytics event with its parameters to the app's log. */
object AnalyticsEventLogger {
    @JvmStatic
    fun logBundle(prefix: String, bundle: Bundle?, logger: Logger2, tag: String) {
        // A null bundle is written as the text "null".
        logger.log(tag, prefix + bundle)
    }
}
