package cast.stats

/** The kinds of cast that the cast statistics count and report. */
enum class CastEventType { PHOTO, VIDEO, WEB }
