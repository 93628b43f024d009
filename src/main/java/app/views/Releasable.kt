package app.views

/** Something that can let go of the child view it currently holds. */
interface Releasable {
    /**
     * PooledOverlayView.recycle calls this before returning the child to its pool.
     */
    fun release()
}
