/*
 * Wraps one shared concurrent map, and get returns null for any absent String key.
 */
package app.control

import java.util.concurrent.ConcurrentHashMap

object CommandCache {
    val cache = ConcurrentHashMap<Any, Any>()

    operator fun get(key: String): Any? {
        if (cache.containsKey(key)) {
            return cache[key]
        }
        return null
    }
}
