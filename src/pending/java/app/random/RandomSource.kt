/*
 * Draws every value from the calling thread's ThreadLocalRandom, so threads never share one
 * generator; each numeric override keeps results in a fixed half-open range.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import app.random.base.RandomBase

/**
 * Random source backed by the current thread's [ThreadLocalRandom], with fixed value ranges.
 */
internal class RandomSource : RandomBase() {

    /**
     * The upper bound is exclusive, so results run from 0 through 99999999.
     */
    override fun nextInt(): Int {
        return ThreadLocalRandom.current().nextInt(0, 100000000)
    }

    override fun nextDouble(): Double {
        return ThreadLocalRandom.current().nextDouble(1.0)
    }

    override fun nextLong(): Long {
        return ThreadLocalRandom.current().nextLong(0, 10000000000000000)
    }

    override val impl: Random
        get() = ThreadLocalRandom.current()
}
