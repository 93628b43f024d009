/*
 * Exposes a shared placeholder object, created when the holder is first initialized, as the static
 * default key mapping.
 */
package app.callbacks

import app.remote.state.KeyEventWrapper
import app.remote.state.isCtrlPressed
import keys.KeyCommandMapper

object KeyEventHolder {
    @JvmField
    val defaultKeyMapping: Any

    init {
        val commonMapping = KeyCommandMapper(KeyEventWrapper::isCtrlPressed)
        defaultKeyMapping = object {}
    }
}
