package adflow

/** Ad-flow events the screens report to the event tracker. */
enum class AdEvent { TUTORIAL_OPEN }
