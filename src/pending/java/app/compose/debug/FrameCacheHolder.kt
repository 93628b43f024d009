/*
 * Holds one process-wide StaticValueLocal built with InfoDefaultFactory(4).
 */
package app.compose.debug

import app.compose.core.StaticValueLocal
import app.compose.info.InfoDefaultFactory

object FrameCacheHolder {
    val cache = StaticValueLocal(InfoDefaultFactory(4))
}
