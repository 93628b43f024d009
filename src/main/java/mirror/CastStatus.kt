package mirror

/** The AirPlay sender's cast state (missing from the first commit; written from AirPlayController, which maps the receiver's states to it). */
enum class CastStatus { IDLE, LOADING, PLAYING, PAUSED }
