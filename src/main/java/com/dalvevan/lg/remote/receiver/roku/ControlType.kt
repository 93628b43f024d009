/*
 * Playback commands; the cast helper sends PLAY and PAUSE through them.
 */
package com.dalvevan.lg.remote.receiver.roku

enum class ControlType {
    PLAY, STOP, PAUSE, RESUME, REPLAY, SEEK
}
