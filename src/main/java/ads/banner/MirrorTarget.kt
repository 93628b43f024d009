package ads.banner

/** The mirror screen's two modes (written from its callers): to a smart TV's own player, or direct. */
enum class MirrorTarget { SMART_TV, DIRECT }
