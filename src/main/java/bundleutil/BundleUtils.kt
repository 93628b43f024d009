package bundleutil

import android.os.Bundle
import androidx.core.os.bundleOf

/** Builds an event's parameter bundle from key-value pairs. */
object BundleUtils {
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
