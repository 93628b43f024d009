/*
 * Callback contract for reporting cast playback state changes and position/duration progress.
 */
package com.dalvevan.lg.remote.receiver.fire.cast

interface CastStatusListener {

    fun onStatusChange(state: PlayerState)

    fun onProgress(position: Long, duration: Long)
}
