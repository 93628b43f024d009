package app.cast.player

interface CastController<S> {
    fun volumeDown(item: S)
    fun stop(item: S)
    fun pause(item: S)
    fun resume(item: S)
    fun seek(progress: Long, item: S)
    fun volumeUp(item: S)
    fun setMute(item: S, muted: Boolean)

}
