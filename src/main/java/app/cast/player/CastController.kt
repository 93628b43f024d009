package app.cast.player

interface CastController<S> {
    fun load(item: S)
    fun stop(item: S)
    fun pause(item: S)
    fun resume(item: S)
    /**
     * Unlike the other methods, seek takes an untyped item rather than S.
     */
    fun seek(progress: Long, item: Any?)
    fun mute(item: S)
    fun setVolume(item: S, muted: Boolean)

}
