/*
 * A process-wide map from string keys to values of any type, shared through this object.
 */
package app.support

import java.util.HashMap

object StorageCache {
    val cache = HashMap<String, Any>()
}
