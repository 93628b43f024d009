package app.dispatch2

/** The capture's life: IDLE, PREPARING while consent is asked, CAPTURING once the recorder is ready. */
enum class CaptureState { IDLE, PREPARING, CAPTURING }
