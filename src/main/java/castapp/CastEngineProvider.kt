package castapp

import engine.CastEngine

/** Minimal piece (owned by the cast work): the one cast engine of the process. */
object CastEngineProvider {
    private val instance by lazy { CastEngine() }

    @JvmStatic
    fun getEngine(): CastEngine = instance
}
