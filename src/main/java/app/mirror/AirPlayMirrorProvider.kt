package app.mirror

/**
 * Minimal piece of AirPlayMirrorProvider for the Application's start (owned by the mirror work; the fuller copy
 * waits in src/pending/java): the state listener the Application sets.
 */
object AirPlayMirrorProvider {
    var listener: MirrorListener? = null
}
