package ads.init

/**
 * Minimal piece of the native-ad promotion switch (owned by the ads work; the fuller copy waits in
 * src/pending/java): which promotion slots may show now.
 */
object PromoController {
    private val enabled = java.util.concurrent.ConcurrentHashMap<PlayerType, Boolean>()

    fun setEnabled(slot: PlayerType, on: Boolean) {
        enabled[slot] = on
    }

    fun isEnabled(slot: PlayerType): Boolean = enabled[slot] == true

    fun resetState(slot: PlayerType) {
        enabled.remove(slot)
    }
}
