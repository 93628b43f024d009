package render

/** How the captured screen reaches the video encoder (MirrorStartParams.videoRenderType). */
enum class VideoRenderType {
    /** The projection's virtual display draws straight into the encoder's input surface. */
    Default,
}
