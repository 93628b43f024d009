package ads.init

/**
 * Minimal piece of the native-ad promotions (owned by the ads work; the fuller copy waits in
 * src/pending/java): resetting a slot turns it off.
 */
object PromoManager {
    fun resetState(slot: PlayerType) {
        PromoController.resetState(slot)
    }
}
