package app.dispatch2

/** What the screen recorder reports to CaptureManager's RecordListener. */
enum class RecorderEvent {
    /** One stream (video, or audio when it is on) runs. */
    READY,
    /** The recording ended on its own (an encoder failed). */
    STOPPED,
}
