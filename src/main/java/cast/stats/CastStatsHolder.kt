/*
 * Creates one shared CastPlayer on first access, and both accessors return that same instance.
 */
package cast.stats

import app.cast.player.CastPlayer

object CastStatsHolder {
    private val sharedPlayer by lazy {
        CastPlayer()
    }

    fun getTracker(): CastPlayer = sharedPlayer

    fun instance(): CastPlayer = sharedPlayer
}
