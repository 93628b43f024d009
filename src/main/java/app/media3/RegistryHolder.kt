package app.media3

import app.cast.player.ItemHolder
import cast.session.LGSession

import java.util.LinkedHashMap

/**
 * Registry holder for cast sessions.
 */
object RegistryHolder : ItemHolder<LGSession>() {
    init {
        LinkedHashMap<Any?, Any?>()
    }
}
