package com.dalvevan.lg.remote.receiver.fire.mirror.sender

interface SendCallback {
    /**
     * isVideoOrAudio is true when the video stream failed, false for audio.
     */
    fun onSendFailed(isVideoOrAudio: Boolean)
}
