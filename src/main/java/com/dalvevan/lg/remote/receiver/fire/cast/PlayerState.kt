/*
 * Enumerates playback states, with a separate stop state per media kind and an error state.
 */
package com.dalvevan.lg.remote.receiver.fire.cast

enum class PlayerState {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSE,
    PROGRESS,
    STOP_IMAGE,
    STOP_VIDEO,
    STOP_AUDIO,
    ERROR;
}
