package app.ads.ui

/** Minimal piece of a minifier-merged helper class (the fuller copy waits in src/pending/java). */
class TaggedProvider(@JvmField val typeTag: Int) {
    companion object {
        /** True only on a false-to-true transition. */
        @JvmStatic
        fun shouldActivate(isActive: Boolean, newActiveState: Boolean): Boolean = !isActive && newActiveState
    }
}
