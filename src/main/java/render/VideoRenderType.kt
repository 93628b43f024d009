package render

/** How the captured screen reaches the video encoder (MirrorStartParams.videoRenderType). */
enum class VideoRenderType {
    /** The projection's virtual display draws straight into the encoder's input surface. */
    Default,
    /** Drawn through an EGL surface first; GoogleCastSenderManager delays its frames by 200 ms for it. */
    EGL,
}
