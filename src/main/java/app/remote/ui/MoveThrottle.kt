package app.remote.ui

/** Time of the last throttled D-Pad move. */
internal class MoveThrottle {
    /**
     * Epoch milliseconds; the 0 start lets the first throttled move through.
     */
    var lastMoveTime: Long = 0L
}
