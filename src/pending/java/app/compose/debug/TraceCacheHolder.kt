/*
 * Holds one process-wide StaticValueLocal built with LocalDefaultFactory(6).
 */
package app.compose.debug

import app.compose.core.StaticValueLocal
import app.compose.locals.LocalDefaultFactory

object TraceCacheHolder {
    val cache = StaticValueLocal(LocalDefaultFactory(6))
}
