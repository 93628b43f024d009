package app.ui.neumorphic

/**
 * The half of a rocker key (volume or channel up/down) that a press lands on (missing from the
 * first commit; written from its callers, the rocker pointer handlers).
 */
enum class RockerPart { Top, Bottom }
