/*
 * Records the System.currentTimeMillis time of the last throttled touchpad move.
 */
package app.remote.ui3

class MoveThrottle {
    var lastMoveMillis: Long = 0
}
