package app.base

import app.cast2.CastRequest

/**
 * A playlist looper (app/hls): it prepares a local copy of a remote HLS playlist and hands its
 * served URL to the cast request; the cast releases it once the TV was given that URL.
 */
abstract class LooperBase {
    abstract fun start(request: CastRequest)

    open fun stop() {}

    open fun onCancel() {}

    /** Called once the load that the looper fed has been handed to the TV. */
    open fun release() {}
}
